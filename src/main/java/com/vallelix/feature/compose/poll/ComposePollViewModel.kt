/*
 * Folds each ComposeResult from ComposePollInteractor into ComposePollState, starting from a fresh
 * default state. The when over the sealed result type must stay exhaustive, so every new result
 * needs a branch here.
 */
package com.vallelix.feature.compose.poll

import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import javax.inject.Inject

class ComposePollViewModel @Inject constructor(
    interactor: ComposePollInteractor
) : CoViewModel<ComposeAction, ComposeResult, ComposePollState>(interactor) {

    override val defaultState: ComposePollState get() = ComposePollState()

    /**
     * Removing answers re-derives the add flag as answers.size < 25, so 24 answers keep it on and
     * 25 turn it off. A validation failure clears isPosting and marks the recipient missing only
     * for MissingRecipient.
     */
    override fun stateReducer(): (ComposePollState, ComposeResult) -> ComposePollState = { state, result ->
        when (result) {
            ComposeResult.InitRecipientSucceed, ComposeResult.SaveChangesSucceed -> state
            // Both failures flag the recipient as missing; a later DefaultRecipient or Recipient
            // result clears the flag.
            ComposeResult.InitRecipientFailed, ComposeResult.LoadRecipientFailed -> state.copy(isRecipientMissing = true)
            is ComposeResult.LoadPollSucceed -> state.copy(title = result.title, body = result.body)
            is ComposeResult.LoadAnswersSucceed ->
                state.copy(answers = OneShot(result.answers), isAddAnswerEnabled = result.isAddAnswerButtonEnabled)
            is ComposeResult.DefaultRecipient -> state.copy(recipientName = result.recipient.name, isRecipientMissing = false)
            is ComposeResult.Recipient -> state.copy(recipientName = result.name, isRecipientMissing = false)
            ComposeResult.RemoveRecipientSucceed -> state.copy(recipientName = null)
            is ComposeResult.AddAnswerSucceed -> state.copy(isAddAnswerEnabled = result.isEditButtonEnabled)
            ComposeResult.AddAnswerFailed -> state.copy(isAddAnswerEnabled = false)
            is ComposeResult.RemoveAnswersSucceed -> state.copy(answers = OneShot(result.answers), isAddAnswerEnabled = result.answers.size < 25)
            is ComposeResult.PollValidationFailed -> state.copy(
                validation = result.motive,
                isPosting = false,
                isRecipientMissing = result.motive == ValidationFailMotive.MissingRecipient
            )
            // A new post attempt hides the previous validation motive.
            ComposeResult.PostingStarted -> state.copy(isPosting = true, validation = null)
            // close holds true after a successful post and false when the composer is simply
            // closed, so the two cases stay apart.
            ComposeResult.PostPollSucceed -> state.copy(isPosting = false, close = OneShot(true))
            is ComposeResult.PostingFinished -> state.copy(isPosting = false)
            is ComposeResult.PostPollFailed -> state.copy(isPosting = false, error = OneShot(result.error))
            ComposeResult.ConfirmDiscardChanges -> state.copy(confirmDiscard = OneShot(Unit))
            ComposeResult.CloseComposer -> state.copy(close = OneShot(false))
        }
    }
}
