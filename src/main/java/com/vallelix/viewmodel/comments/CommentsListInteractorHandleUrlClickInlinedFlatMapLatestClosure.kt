/*
 * Wraps URL-click handling for a navigation target in a flow and relays its single result
 * (download start, permission request or navigation) to the caller's collector.
 */
package com.vallelix.viewmodel.comments

import com.vallelix.ui.navigation.NavigateTo

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * Maps the latest navigation target of a URL click to comment list results.
 */
class CommentsListInteractorHandleUrlClickInlinedFlatMapLatestClosure(
    private val interactor: CommentsListInteractor,
) : suspend (FlowCollector<CommentsListResult>, NavigateTo) -> Unit {

    override suspend fun invoke(collector: FlowCollector<CommentsListResult>, to: NavigateTo) {
        val clicks = flow<CommentsListResult> {
            emitUrlClickResult(to, interactor)
        }
        // Returns once that result is emitted.
        collector.emitAll(clicks)
    }
}
