/*
 * View state for edit history: loading and error flags, a one-shot error holder and the UI models
 * to show, with its identity supplied by UiStateWithIdDelegate.
 */
package com.vallelix.viewmodel.edithistory

import com.vallelix.ui.models.EditHistoryUiModel
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

data class EditHistoryState(
    val isLoadingInProgress: Boolean,
    val isErrorVisible: Boolean,
    val oneShot: OneShot<Throwable>,
    val messages: List<EditHistoryUiModel>
) : UiStateWithId by UiStateWithIdDelegate()
