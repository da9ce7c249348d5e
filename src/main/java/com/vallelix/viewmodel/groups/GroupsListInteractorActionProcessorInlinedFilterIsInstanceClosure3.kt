/*
 * Wraps a source flow so that each value it yields passes through JoinGroupFilterCollector, and
 * only JoinGroup actions reach the downstream collector.
 */
package com.vallelix.viewmodel.groups

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GroupsListInteractorActionProcessorInlinedFilterIsInstanceClosure3(
    private val flow: Flow<Any?>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(JoinGroupFilterCollector(collector))
    }
}
