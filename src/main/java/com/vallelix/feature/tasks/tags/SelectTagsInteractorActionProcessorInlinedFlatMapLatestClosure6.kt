/*
 * Wraps the interactor's clearSelection call as a suspend function of (collector, action), piping
 * its results into the given collector.
 */
package com.vallelix.feature.tasks.tags

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Handles a ClearSelection action by emitting the interactor's clear-selection flow.
internal class SelectTagsInteractorActionProcessorInlinedFlatMapLatestClosure6(
    private val interactor: SelectTagsInteractor,
) : suspend (FlowCollector<SelectTagsResult>, SelectTagsAction.ClearSelection) -> Unit {

    /**
     * The action value is never read, so every ClearSelection leads to the same argument-free
     * call; emitAll suspends until that flow completes.
     */
    override suspend operator fun invoke(
        collector: FlowCollector<SelectTagsResult>,
        clearSelection: SelectTagsAction.ClearSelection,
    ) = collector.emitAll(
        flow = interactor.clearSelection(),
    )
}
