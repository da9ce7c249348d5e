/*
 * Receives each snapshot of all stored answers, keyed by poll eid, and passes on only the list for
 * one poll, or an empty list when that poll has none.
 */
package com.vallelix.storage.repository.poll

import com.vallelix.module.data.model.domain.AnswerModel
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.FlowCollector

internal class AnswersObserveCollector(
    private val collector: FlowCollector<List<AnswerModel>>,
    private val pollEid: String
) : FlowCollector<ConcurrentHashMap<String, List<AnswerModel>>> {

    override suspend fun emit(value: ConcurrentHashMap<String, List<AnswerModel>>) {
        val answers = value[pollEid].orEmpty()
        collector.emit(answers)
    }
}
