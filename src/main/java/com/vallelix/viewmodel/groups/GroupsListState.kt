/*
 * Holds one immutable snapshot of the groups screen: UI items, loading and last-page flags, and
 * one-shot error and snackbar events, with id handling delegated to UiStateWithIdDelegate.
 */
package com.vallelix.viewmodel.groups

import com.vallelix.ui.models.GroupItemUiModel
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

data class GroupsListState(
    val items: List<GroupItemUiModel>,
    val isLoading: Boolean,
    val isLastPage: Boolean,
    val error: OneShot<Throwable>,
    val showSnackbar: OneShot<SnackbarType>
) : UiStateWithId by UiStateWithIdDelegate() {

    enum class SnackbarType {
        JOINED, LEFT, REQUEST_SENT
    }
}
