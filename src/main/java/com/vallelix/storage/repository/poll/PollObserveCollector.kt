/*
 * Ignores the trigger's value and, on every signal, reads the poll for its eid through the
 * repository, emitting null when no message exists.
 */
package com.vallelix.storage.repository.poll

import com.vallelix.module.data.model.domain.PollModel
import kotlinx.coroutines.flow.FlowCollector

internal class PollObserveCollector(
    private val collector: FlowCollector<PollModel?>,
    private val repository: PollRepository,
    private val pollEid: String
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        val poll = repository.getPollModelFromEid(pollEid)
        collector.emit(poll)
    }
}
