/*
 * Passes on the draft stored for one poll eid from each compose snapshot, or null when that eid
 * has no entry.
 */
package com.vallelix.storage.repository.poll

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.FlowCollector

internal class ComposePollObserveCollector(
    private val collector: FlowCollector<ComposePollModel?>,
    private val pollEid: String
) : FlowCollector<ConcurrentHashMap<String, ComposePollModel>> {

    override suspend fun emit(value: ConcurrentHashMap<String, ComposePollModel>) {
        collector.emit(value[pollEid])
    }
}
