/*
 * Connects a SubscribeToData action to the result stream: invoke fetches the interactor's flow for
 * that action and relays all of it into the supplied collector.
 */
package com.vallelix.viewmodel.selectusers

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Emits everything from the interactor's subscribe-to-data flow for the given action.
 */
@Suppress(
    "UNCHECKED_CAST",
    "UNUSED_ANONYMOUS_PARAMETER",
    "REDUNDANT_PROJECTION",
    "RedundantVisibilityModifier",
    "RemoveRedundantBackticks",
)
public class SelectUsersInteractorActionFlatMapLatest3(
    private val interactor: SelectUsersInteractor,
) {
    /**
     * emitAll suspends until the interactor's flow completes, so invoke runs as long as that flow
     * does; cancelling the calling coroutine stops it and discards later results.
     */
    public suspend operator fun invoke(collector: FlowCollector<SelectUsersResult>, action: SelectUsersAction.SubscribeToData): Unit = interactor.`subscribeToDataFlow`(action).let {
        collector.emitAll(it)
    }
}
