/*
 * Runs each upstream answer list through the interactor's getAnswersWithLastEmptyLine and emits
 * the returned list downstream as a LoadAnswersSucceed result.
 */
package com.vallelix.feature.compose.poll

import com.vallelix.module.data.model.domain.AnswerModel
import kotlinx.coroutines.flow.FlowCollector

class AnswersWithLastEmptyLineCollector(
    private val collector: FlowCollector<ComposeResult.LoadAnswersSucceed>,
    private val interactor: ComposePollInteractor
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // The unchecked cast assumes upstream emits only List<AnswerModel>, and the size check
        // below counts the returned list, not the input.
        val answers = @Suppress("UNCHECKED_CAST") interactor.getAnswersWithLastEmptyLine(value as List<AnswerModel>)
        // flag is true while there are fewer than 25 answers
        collector.emit(ComposeResult.LoadAnswersSucceed(answers, answers.size < 25))
    }
}
