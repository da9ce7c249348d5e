package com.vallelix.feature.compose.poll

import kotlinx.coroutines.flow.FlowCollector

class AnswersWithLastEmptyLineCollector(
    private val collector: FlowCollector<ComposeResult.LoadAnswersSucceed>,
    private val interactor: ComposePollInteractor
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        val answers = interactor.getAnswersWithLastEmptyLine(value as List<String>)
        // flag is true while there are fewer than 25 answers
        collector.emit(ComposeResult.LoadAnswersSucceed(answers, answers.size < 25))
    }
}
