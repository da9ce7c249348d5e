/*
 * For one state value, builds a results flow that runs the comments query and reports loading
 * progress, then forwards every result into the outer collector. Downstream sees LoadingStarted
 * first, then HasMoreChanged on success or LoadingFailed and Error if the query throws, and
 * LoadingFinished last in both cases.
 */
package com.vallelix.viewmodel.comments

import com.gojuno.koptional.Optional
import com.vallelix.module.data.model.domain.RestrictableModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class CommentsListInteractorLoadDataInlinedFlatMapLatestClosure(
    private val interactor: CommentsListInteractor,
    private val action: CommentsListAction.LoadData,
) : suspend (FlowCollector<CommentsListResult>, Optional<out RestrictableModel.State>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<CommentsListResult>, state: Optional<out RestrictableModel.State>) {
        val results: Flow<CommentsListResult> = flow {
            // The state argument is not read; the query depends only on action.
            emitHasMore(interactor, action)
        }
            .onStart {
                emitLoadingStarted()
            }
            .catch { e ->
                emitLoadingFailedAndError(e)
            }
            .onCompletion {
                emitLoadingFinished()
            }

        collector.emitAll(results)
    }
}
