package com.vallelix.storage.repository.poll

import com.vallelix.module.data.model.domain.AnswerModel
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps every stored answers snapshot to the answers of a single poll.
 */
internal class AnswersObserveFlow(
    private val upstream: Flow<ConcurrentHashMap<String, List<AnswerModel>>>,
    private val pollEid: String
) : Flow<List<AnswerModel>> {
    /**
     * This emits for every stored snapshot, so a save for another poll repeats this poll's
     * unchanged answers.
     */
    override suspend fun collect(collector: FlowCollector<List<AnswerModel>>) {
        upstream.collect(AnswersObserveCollector(collector, pollEid))
    }
}
