package com.vallelix.storage.repository.poll

import com.vallelix.module.data.model.domain.PollModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reloads the poll from the database each time the update trigger fires.
 */
internal class PollObserveFlow(
    private val upstream: Flow<Unit>,
    private val repository: PollRepository,
    private val pollEid: String
) : Flow<PollModel?> {
    /**
     * There is one database load per trigger emission; reads run on the dispatcher set downstream
     * with flowOn.
     */
    override suspend fun collect(collector: FlowCollector<PollModel?>) {
        upstream.collect(PollObserveCollector(collector, repository, pollEid))
    }
}
