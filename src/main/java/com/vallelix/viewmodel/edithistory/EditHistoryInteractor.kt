/*
 * Turns a stream of load requests into result events. Each LoadData fetches the message's edit
 * history through the use case and emits start, data and finish, or a failure marker followed by
 * the error.
 */
package com.vallelix.viewmodel.edithistory

import com.vallelix.usecase.GetEditHistoryUseCase
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailResult
import com.vallelix.viewmodel.rx.CoInteractor
import com.vallelix.viewmodel.rx.Result
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest

class EditHistoryInteractor @javax.inject.Inject constructor(
    private val editHistoryUseCase: GetEditHistoryUseCase
) : CoInteractor<EditHistoryAction, Result> {
    override fun actionProcessor(action: Flow<EditHistoryAction>): Flow<Result> {
        // transformLatest cancels a load still in progress when a newer LoadData arrives, so only
        // the latest request's results are emitted.
        return merge(
            action.filterIsInstance<EditHistoryAction.LoadData>().transformLatest { emitAll(loadData(it)) },
        )
    }

    @Suppress("MagicNumber")
    private fun loadData(data: EditHistoryAction.LoadData): Flow<Result> {
        return flow<Result> {
            emit(EditHistoryResult.LoadingStarted)
            // If this call throws, catch below replaces the remaining DataLoaded and
            // LoadingFinished emissions.
            val messageEditHistory = editHistoryUseCase.execute(data.networkEid, data.messageEid)
            emit(EditHistoryResult.DataLoaded(messageEditHistory))
            emit(EditHistoryResult.LoadingFinished)
        }.catch { error ->
            // Short pause before reporting the failure and the error itself
            delay(400L)
            // On failure, LoadingFailed comes first and the error follows as a
            // MessageDetailResult.
            emit(EditHistoryResult.LoadingFailed)
            emit(MessageDetailResult.Error(error))
        }
    }
}
