/*
 * Handles a CheckOption action by passing every result from the interactor's checkOptions flow to
 * the given collector, suspending until that flow completes.
 */
package com.vallelix.feature.options.message

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class MessageOptionsInteractorActionProcessorInlinedFlatMapLatestClosure2(
    private val interactor: MessageOptionsInteractor
) : suspend (FlowCollector<MessageOptionResult>, MessageOptionAction.CheckOption) -> Unit {

    override suspend fun invoke(collector: FlowCollector<MessageOptionResult>, option: MessageOptionAction.CheckOption) =
        collector.emitAll(interactor.checkOptions(option))
}
