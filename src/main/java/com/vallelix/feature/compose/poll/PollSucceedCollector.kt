/*
 * Receives poll models, saves a title-and-body copy through the interactor's
 * composePollRepository, then emits LoadPollSucceed with the first recipient's eid.
 */
package com.vallelix.feature.compose.poll

import com.vallelix.module.data.model.domain.PollModel
import com.vallelix.storage.repository.poll.ComposePollModel
import kotlinx.coroutines.flow.FlowCollector

class PollSucceedCollector(private val collector: FlowCollector<ComposeResult.LoadPollSucceed>, private val interactor: ComposePollInteractor, private val poll: ComposeAction.LoadPoll) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        val pollModel = value as PollModel
        // Only eid, title and body are passed here, and recipients are left out.
        val composePoll = ComposePollModel(
            pollModel.eid,
            title = pollModel.title,
            body = pollModel.body
        )
        // The key is the pollEid requested in the action, not the loaded model's eid.
        interactor.composePollRepository.save(poll.pollEid, composePoll)
        // An empty recipients list gives a null recipient eid.
        collector.emit(ComposeResult.LoadPollSucceed(pollModel.title, pollModel.body, pollModel.recipients.firstOrNull()?.eid))
    }
}
