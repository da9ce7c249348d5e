/*
 * Defines the closed set of poll-composer requests; the handlers shown pick actions out of the
 * action flow by subtype and pass each match to one interactor method.
 */
package com.vallelix.feature.compose.poll

/** What the poll composer asks its interactor to do. */
sealed class ComposeAction {
    data class InitRecipient(val networkEid: String) : ComposeAction()
    /**
     * LoadPoll is handed to interactor.loadAnswer.
     */
    data class LoadPoll(val pollEid: String, val isEditingPoll: Boolean) : ComposeAction()
    data class LoadDefaultRecipient(val networkEid: String, val pollEid: String) : ComposeAction()
    data class LoadRecipient(val networkEid: String, val recipientEid: String, val pollEid: String) : ComposeAction()
    data class RemoveRecipient(val pollEid: String) : ComposeAction()
    data class SavePollChanges(val pollEid: String, val title: String, val body: String?) : ComposeAction()
    /**
     * position indexes the stored answer list, and the save handler ignores a position outside it.
     */
    data class SaveAnswerChanges(val pollEid: String, val position: Int, val text: String) : ComposeAction()
    /**
     * isEditingPoll makes posting run editPollUseCase instead of createPollUseCase.
     */
    data class PostPoll(val networkEid: String, val pollEid: String, val isEditingPoll: Boolean) : ComposeAction()
    data class CloseComposer(val pollEid: String) : ComposeAction()
    data class AddAnswer(val pollEid: String) : ComposeAction()
    data class RemoveAnswer(val pollEid: String, val position: Int) : ComposeAction()
    data class InitPollAnswers(val pollEid: String) : ComposeAction()
}
