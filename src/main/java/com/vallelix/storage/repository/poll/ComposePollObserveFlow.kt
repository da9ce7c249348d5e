package com.vallelix.storage.repository.poll

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps every stored compose snapshot to the draft of a single poll, or null when there is none.
 */
internal class ComposePollObserveFlow(
    private val upstream: Flow<ConcurrentHashMap<String, ComposePollModel>>,
    private val pollEid: String
) : Flow<ComposePollModel?> {
    /**
     * This emits for every stored snapshot, so a save for another poll repeats this poll's
     * unchanged draft.
     */
    override suspend fun collect(collector: FlowCollector<ComposePollModel?>) {
        upstream.collect(ComposePollObserveCollector(collector, pollEid))
    }
}
