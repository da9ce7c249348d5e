/*
 * Results the poll composer's interactor emits, each reduced by ComposePollViewModel into
 * ComposePollState, together with the motives by which validation blocks a post.
 */
package com.vallelix.feature.compose.poll

import com.vallelix.module.data.model.domain.AnswerModel
import com.vallelix.module.data.model.domain.RecipientGroupModel
import com.vallelix.ui.models.InputAnswerUiModel

/** What the poll composer's interactor answers. */
sealed class ComposeResult {
    object InitRecipientSucceed : ComposeResult()
    object InitRecipientFailed : ComposeResult()
    data class LoadPollSucceed(val title: String, val body: String?, val recipientEid: String?) : ComposeResult()
    /**
     * The add-button flag defaults to true; the answer-text handler sets it from size < 25.
     */
    data class LoadAnswersSucceed(val answers: List<AnswerModel>, val isAddAnswerButtonEnabled: Boolean = true) : ComposeResult()
    data class DefaultRecipient(val recipient: RecipientGroupModel) : ComposeResult()
    data class Recipient(val name: String) : ComposeResult()
    object LoadRecipientFailed : ComposeResult()
    object RemoveRecipientSucceed : ComposeResult()
    object SaveChangesSucceed : ComposeResult()
    data class AddAnswerSucceed(val isEditButtonEnabled: Boolean) : ComposeResult()
    object AddAnswerFailed : ComposeResult()
    data class RemoveAnswersSucceed(val answers: List<AnswerModel>) : ComposeResult()
    data class PollValidationFailed(val motive: ValidationFailMotive) : ComposeResult()
    /**
     * PostingStarted opens a posting attempt and PostPollSucceed or PostPollFailed ends it;
     * PostingFinished carries pollEid and only clears isPosting.
     */
    object PostingStarted : ComposeResult()
    object PostPollSucceed : ComposeResult()
    data class PostingFinished(val pollEid: String) : ComposeResult()
    data class PostPollFailed(val error: Throwable) : ComposeResult()
    object ConfirmDiscardChanges : ComposeResult()
    object CloseComposer : ComposeResult()
}

/** Why a poll can't be posted yet. */
sealed class ValidationFailMotive {
    /**
     * Besides storing the motive, the view model also sets isRecipientMissing for this case.
     */
    object MissingRecipient : ValidationFailMotive()
    /**
     * The field and limit motives each carry a per-answer input list and a separate flag for the
     * poll title.
     */
    data class MissingFields(val inputAnswerState: List<InputAnswerUiModel>, val isPollTitleMissing: Boolean) : ValidationFailMotive()
    data class CharLimitExceeded(val inputAnswerState: List<InputAnswerUiModel>, val isPollTitleOverLimit: Boolean) : ValidationFailMotive()
}
