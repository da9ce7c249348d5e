/*
 * Relays comment translation results: the action goes to the interactor, and each result of the
 * flow it returns is emitted into the caller's collector.
 */
package com.vallelix.viewmodel.comments

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Emits the results of translating the latest [CommentsListAction.TranslateComment].
 */
class CommentsListInteractorActionProcessorInlinedFlatMapLatestClosure9(
    private val interactor: CommentsListInteractor,
) : suspend (FlowCollector<CommentsListResult>, CommentsListAction.TranslateComment) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<CommentsListResult>,
        comment: CommentsListAction.TranslateComment,
    ) {
        // Suspends until the translation flow completes.
        collector.emitAll(
            interactor.translateComment(
                action = comment,
            ),
        )
    }
}
