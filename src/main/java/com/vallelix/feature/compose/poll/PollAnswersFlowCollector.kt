/*
 * Receives poll models, stores their answers through the interactor's pollAnswersRepository under
 * the LoadPoll action's pollEid, then emits those answers as LoadAnswersSucceed.
 */
package com.vallelix.feature.compose.poll

import com.vallelix.module.data.model.domain.PollModel
import kotlinx.coroutines.flow.FlowCollector

class PollAnswersFlowCollector(private val collector: FlowCollector<ComposeResult.LoadAnswersSucceed>, private val interactor: ComposePollInteractor, private val poll: ComposeAction.LoadPoll) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        val pollModel = value as PollModel
        // Saving comes before emitting, so downstream gets the answers only after save returns,
        // and a save that throws stops the emit.
        interactor.pollAnswersRepository.save(poll.pollEid, pollModel.answers)
        // flag is true while there are fewer than 25 answers
        collector.emit(ComposeResult.LoadAnswersSucceed(pollModel.answers, pollModel.answers.size < 25))
    }
}
