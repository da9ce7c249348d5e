/*
 * Connects a PreselectUsers action to the result stream: invoke fetches the interactor's flow for
 * that action and relays all of it into the supplied collector.
 */
package com.vallelix.viewmodel.selectusers

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Emits everything from the interactor's preselect-users flow for the given action.
 */
@Suppress(
    "UNCHECKED_CAST",
    "UNUSED_ANONYMOUS_PARAMETER",
    "REDUNDANT_PROJECTION",
    "RedundantVisibilityModifier",
    "RemoveRedundantBackticks",
)
public class SelectUsersInteractorActionFlatMapLatest2(
    private val interactor: SelectUsersInteractor,
) {
    /**
     * Because emitAll suspends until that flow completes, invoke returns after the last result;
     * cancelling the calling coroutine ends collection early, and errors from the flow propagate
     * to the caller.
     */
    public suspend operator fun invoke(collector: FlowCollector<SelectUsersResult>, action: SelectUsersAction.PreselectUsers): Unit = interactor.`preselectUsersFlow`(action).let { collector.emitAll(it) }
}
