/*
 * For a Subscribe action, re-emits every value of interactor.subscribeToData() into the collector
 * and suspends until that flow ends; the action itself is not read.
 */
package com.vallelix.feature.moremenu

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class MoreMenuInteractorProcessActionInlinedFlatMapLatestClosure(
    private val interactor: MoreMenuInteractor,
) : suspend (FlowCollector<Any>, MoreMenuAction.Subscribe) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Any>,
        subscribe: MoreMenuAction.Subscribe,
    ) {
        collector.emitAll(interactor.subscribeToData())
    }
}
