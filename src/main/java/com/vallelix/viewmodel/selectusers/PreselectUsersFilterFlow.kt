/*
 * Flow wrapper that collects the upstream action flow through PreselectUsersFilterCollector, so
 * collectors receive only PreselectUsers actions with at least one preselected eid.
 */
package com.vallelix.viewmodel.selectusers

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PreselectUsersFilterFlow(
    private val flow: Flow<SelectUsersAction>,
) : Flow<SelectUsersAction.PreselectUsers> {

    override suspend fun collect(collector: FlowCollector<SelectUsersAction.PreselectUsers>) {
        flow.collect(
            PreselectUsersFilterCollector(collector),
        )
    }
}
