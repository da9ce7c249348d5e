/*
 * Holds the poll detail screen's state and folds results from the interactor and two delegates
 * into it. loadPoll posts a LoadPollData action, and results from the interactor, the
 * message-actions delegate and the poll delegate all go through stateReducer, which turns each one
 * into a new PollState. Both delegates receive this view model's postAction in init, so their
 * actions enter the same pipeline. OneShot fields carry navigation, user messages and storage
 * permission requests so that each is handled once.
 */
package com.vallelix.feature.poll

import com.vallelix.feature.poll.PollResult.LoadingFailed
import com.vallelix.feature.poll.PollResult.LoadingFinished
import com.vallelix.feature.poll.PollResult.LoadingStarted
import com.vallelix.feature.poll.PollResult.LoadingSucceed
import com.vallelix.ui.models.PollTileUiModel
import com.vallelix.ui.models.mappers.TimelineUiMessageMappers
import com.vallelix.usecase.StringProvider
import com.vallelix.util.Logger
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.delegates.messageactions.MessageActionsViewModelDelegate
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailResult.Error
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailResult.FileDownloadStarted
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailResult.MessageReported
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailResult.Navigation
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailResult.RequestStoragePermission
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailResult.UserBlocked
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailResult.UserReported
import com.vallelix.viewmodel.delegates.poll.PollResult.VoteSucceeded
import com.vallelix.viewmodel.delegates.poll.PollViewModelDelegate
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.OneShot
import com.vallelix.viewmodel.rx.Result

class PollDetailViewModel @javax.inject.Inject constructor(
    interactor: PollInteractor,
    private val uiMessageMapper: TimelineUiMessageMappers,
    private val logger: Logger,
    private val messageActionsViewModelDelegate: MessageActionsViewModelDelegate.Impl,
    private val pollViewModelDelegate: PollViewModelDelegate.Impl,
    private val stringProvider: StringProvider,
) : CoViewModel<Action, Result, PollState>(interactor),
    MessageActionsViewModelDelegate by messageActionsViewModelDelegate,
    PollViewModelDelegate by pollViewModelDelegate {

    init {
        // Both delegates are given postAction when the view model is built, so actions they post
        // later reach this view model's pipeline.
        messageActionsViewModelDelegate.setPostAction(this::postAction)
        pollViewModelDelegate.setPostAction(this::postAction)
    }

    /**
     * This is a getter, so each read builds a fresh state that starts out loading with no poll.
     */
    override val defaultState: PollState get() = PollState(
        isLoading = true,
        hasError = false,
        poll = null,
        navigateTo = OneShot.empty(),
        userMessage = OneShot.empty(),
        openStoragePermissions = OneShot.empty(),
    )

    override fun stateReducer(): (PollState, Result) -> PollState = { prevState, result ->
        when (result) {
            is LoadingFailed -> prevState.copy(isLoading = false, hasError = true)
            is Error -> prevState.copy(isLoading = false, hasError = true)
            // Clearing animateChanges keeps a reload from replaying the previous poll's animation.
            LoadingStarted ->
                prevState.copy(
                    isLoading = true,
                    hasError = false,
                    poll = prevState.poll?.copy(animateChanges = null)
                )
            LoadingFinished -> prevState.copy(isLoading = false)
            is LoadingSucceed -> {
                // Maps the loaded message to a tile model, then sets its animation by comparing it
                // with the poll held before this result.
                prevState.copy(
                    poll = uiMessageMapper.mapToPollTileUiModel(
                        messageModel = result.poll,
                        activeUserEid = result.activeUserEid,
                        shouldShowStatus = false
                    ).copy(
                        animateChanges = getPollAnimation(prevState, result),
                    )
                )
            }
            is Navigation -> prevState.copy(navigateTo = OneShot(result.navigateTo))
            is VoteSucceeded -> prevState
            MessageReported -> prevState.copy(
                userMessage = OneShot(reportMessageSuccessText)
            )
            UserReported -> prevState.copy(
                userMessage = OneShot(reportUserSuccessText)
            )
            UserBlocked -> prevState.copy(
                userMessage = OneShot(blockUserSuccessText)
            )
            RequestStoragePermission -> prevState.copy(
                openStoragePermissions = OneShot(Unit)
            )
            FileDownloadStarted -> prevState.copy(
                userMessage = OneShot(stringProvider.getFileDownloadStartedMessage())
            )
            else -> prevState.also {
                // A result that no branch matches leaves the state unchanged and is reported
                // through the logger.
                logger.report("Unhandled result: ${result.javaClass.simpleName}")
            }
        }
    }

    fun loadPoll(networkEid: String, pollEid: String) {
        postAction(PollAction.LoadPollData(networkEid, pollEid))
    }

    /**
     * Returns null on the first load, because there is no previous poll to compare with. For
     * example, a poll without a vote followed by one with a vote gives FirstVote. A vote on answer
     * A followed by a vote on answer B gives VoteChanged. The same voted answer in both, or no
     * vote in both, gives null.
     */
    private fun getPollAnimation(state: PollState, result: LoadingSucceed) = state.poll?.let { prevPoll ->
        val prevVotedAnswerEid = prevPoll.answers?.find { it.hasUserVoted }?.eid
        val newVotedAnswerEid = result.poll.answers.find { it.hasUserVoted }?.eid

        when {
            // This check comes first, so a first vote is never reported as VoteChanged, even
            // though the voted answer eid also changed from null.
            !prevPoll.hasUserVoted && result.poll.hasUserVoted -> PollTileUiModel.PollAnimation.FirstVote
            prevVotedAnswerEid != newVotedAnswerEid -> PollTileUiModel.PollAnimation.VoteChanged
            else -> null
        }
    }
}
