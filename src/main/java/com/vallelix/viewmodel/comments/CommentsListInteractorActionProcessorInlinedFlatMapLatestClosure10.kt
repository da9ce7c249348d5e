/*
 * Suspend function object that turns one RemoveTranslation action into the interactor's resulting
 * flow and forwards every item it emits.
 */
package com.vallelix.viewmodel.comments

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class CommentsListInteractorActionProcessorInlinedFlatMapLatestClosure10(
    private val interactor: CommentsListInteractor,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        // Any other value type fails here with ClassCastException.
        val translation = value as CommentsListAction.RemoveTranslation
        // emitAll suspends until the interactor's flow completes.
        collector.emitAll(interactor.removeTranslation(translation))
    }
}
