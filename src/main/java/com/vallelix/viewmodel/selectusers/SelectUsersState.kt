/*
 * The user picker's state, whose three OneShot fields carry an added selection, an error and a
 * preselection failure, each shown once.
 */
package com.vallelix.viewmodel.selectusers

import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

data class SelectUsersState(
    val users: List<SelectableUserModel>,
    val isLoading: Boolean,
    val hasMore: Boolean,
    val loadFailed: Boolean,
    val selectionAdded: OneShot<Unit>,
    val error: OneShot<Throwable>,
    val preselectionFailed: OneShot<Unit>,
) : UiStateWithId by UiStateWithIdDelegate()
