/*
 * Applies typed answer text: it updates one stored answer, keeps an empty trailing line, saves the
 * list, and reports either the grown list or a plain save.
 */
package com.vallelix.feature.compose.poll

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ComposePollInteractorSaveAnswerChangesInlinedMapClosure(
    private val flow: Flow<ComposeAction.SaveAnswerChanges>,
    private val interactor: ComposePollInteractor
) : Flow<ComposeResult> {
    override suspend fun collect(collector: FlowCollector<ComposeResult>) {
        flow.collect { (pollEid, position, text) ->
            val answers = interactor.pollAnswersRepository.get(pollEid).toMutableList()
            // An index outside the stored list drops the action and emits nothing.
            if (position !in answers.indices) return@collect
            answers[position] = answers[position].copy(title = text)
            // typing into the last line opens a new empty one
            val newAnswers = interactor.getAnswersWithLastEmptyLine(answers)
            interactor.pollAnswersRepository.save(pollEid, newAnswers)
            // If the list grew, the whole list is sent; for example, 3 answers growing to 4 leaves
            // adding enabled, since 4 < 25.
            collector.emit(
                if (newAnswers.size != answers.size) ComposeResult.LoadAnswersSucceed(newAnswers, newAnswers.size < 25)
                else ComposeResult.SaveChangesSucceed
            )
        }
    }
}
