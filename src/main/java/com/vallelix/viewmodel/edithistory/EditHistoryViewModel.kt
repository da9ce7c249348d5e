/*
 * Maps a load request to an action and folds each incoming result into an immutable edit-history
 * state. loadData posts a LoadData action carrying both ids to the base class. Results then pass
 * through stateReducer, which copies the previous state and changes only the fields that belong to
 * that result kind.
 */
package com.vallelix.viewmodel.edithistory

import com.vallelix.ui.models.mappers.EditHistoryUiMappers
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailResult
import com.vallelix.viewmodel.rx.OneShot
import com.vallelix.viewmodel.rx.Result

class EditHistoryViewModel @javax.inject.Inject constructor(
    interactor: EditHistoryInteractor,
    private val editHistoryUiMappers: EditHistoryUiMappers
) : CoViewModel<EditHistoryAction, Result, EditHistoryState>(interactor) {

    fun loadData(networkEid: String, messageEid: String) {
        postAction(EditHistoryAction.LoadData(networkEid, messageEid))
    }

    /**
     * This is a getter, so each read builds a new state with both flags false, an empty one-shot
     * and no messages.
     */
    override val defaultState: EditHistoryState
        get() = EditHistoryState(false, false, OneShot.empty(), emptyList())

    /**
     * Result kinds not listed fall through the when and return the previous state unchanged. On
     * DataLoaded, each message is mapped with its index and the list size, so 3 messages give
     * calls (0, 3), (1, 3) and (2, 3). Messages that map to null are dropped.
     */
    override fun stateReducer(): (EditHistoryState, Result) -> EditHistoryState = { prevState, result ->
        var state = prevState

        when (result) {
            is MessageDetailResult.Error -> state = state.copy(
                oneShot = OneShot(result.error)
            )
            is EditHistoryResult.LoadingStarted -> state = state.copy(
                isLoadingInProgress = true,
                isErrorVisible = false
            )
            is EditHistoryResult.LoadingFailed -> state = state.copy(
                isLoadingInProgress = false,
                isErrorVisible = true
            )
            is EditHistoryResult.LoadingFinished -> state = state.copy(
                isLoadingInProgress = false
            )
            is EditHistoryResult.DataLoaded -> state = state.copy(
                messages = result.messages.mapIndexedNotNull { index, message ->
                    editHistoryUiMappers.mapToUiModel(
                        message,
                        index,
                        result.messages.size
                    )
                }
            )
        }

        state
    }

}
