/*
 * Builds the request for posting a poll from locally stored draft data. pollRequestSingle reads
 * the poll and its answers by poll eid from two repositories, then converts the recipient and the
 * answers into request types. Subclasses call it to get the request they send.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.PollAnswerRequest
import com.vallelix.api.webservice.PollRecipientRequest
import com.vallelix.api.webservice.PollRequest
import com.vallelix.module.data.model.domain.AnswerModel
import com.vallelix.module.data.model.domain.RecipientGroupModel
import com.vallelix.storage.repository.poll.AnswersRepository
import com.vallelix.storage.repository.poll.ComposePollRepository

abstract class PostPollUseCase(
    private val pollRepository: ComposePollRepository,
    private val pollAnswersRepository: AnswersRepository
) {
    /**
     * The poll must have a recipient, because the !! throws when it is null.
     */
    protected fun pollRequestSingle(pollEid: String): PollRequest {
        val pollModel = pollRepository[pollEid]
        val answers = pollAnswersRepository[pollEid]

        return PollRequest(
            title = pollModel.title,
            body = pollModel.body,
            recipient = toRecipientRequest(pollModel.recipient!!),
            answers = toListAnswersRequest(answers)
        )
    }

    private fun toRecipientRequest(recipient: RecipientGroupModel): PollRecipientRequest {
        return PollRecipientRequest(recipient.eid, recipient.type)
    }

    private fun toListAnswersRequest(answers: List<AnswerModel>): List<PollAnswerRequest> {
        // Answers with an empty title are dropped. An eid starting with NEW, such as NEW-1, is
        // sent as null, while any other eid is sent unchanged.
        return answers
            .filter { it.title.isNotEmpty() }
            .map {
                PollAnswerRequest(
                    eid = if (it.eid.startsWith("NEW")) null else it.eid,
                    title = it.title
                )
            }
    }
}
