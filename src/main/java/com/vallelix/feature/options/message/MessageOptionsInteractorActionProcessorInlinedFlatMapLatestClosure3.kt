/*
 * Handles a ConfigurePin action by passing every result from the interactor's configurePin flow to
 * the given collector, suspending until that flow completes.
 */
package com.vallelix.feature.options.message

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class MessageOptionsInteractorActionProcessorInlinedFlatMapLatestClosure3(
    private val interactor: MessageOptionsInteractor
) : suspend (FlowCollector<MessageOptionResult>, MessageOptionAction.ConfigurePin) -> Unit {

    override suspend fun invoke(collector: FlowCollector<MessageOptionResult>, pin: MessageOptionAction.ConfigurePin) =
        collector.emitAll(interactor.configurePin(pin))
}
