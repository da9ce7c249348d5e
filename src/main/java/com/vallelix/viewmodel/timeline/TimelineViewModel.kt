/*
 * Turns timeline screen calls into actions and folds the results that come back into one
 * TimelineState. Public methods such as loadData and loadMore post TimelineAction values through
 * postAction. The three delegates are wired in init to post their actions through the same method,
 * and their interfaces are exposed on this class by Kotlin delegation. Every result, whether from
 * the interactor or a delegate, passes through stateReducer, which always builds the next state by
 * copying the previous one. One-time effects such as errors, navigation, FAB changes, poll
 * animations and success messages are held in OneShot fields.
 */
package com.vallelix.viewmodel.timeline

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.ui.models.HasPoll
import com.vallelix.ui.models.PollTileUiModel
import com.vallelix.ui.models.mappers.TimelineUiMessageMappers
import com.vallelix.ui.pinning.PinnedItemsUiModel
import com.vallelix.ui.view.FabAction
import com.vallelix.ui.view.FabState
import com.vallelix.usecase.ComposeOption
import com.vallelix.usecase.StringProvider
import com.vallelix.util.Logger
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.delegates.event.EventActionsViewModelDelegate
import com.vallelix.viewmodel.delegates.messageactions.MessageActionsViewModelDelegate
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailResult
import com.vallelix.viewmodel.delegates.poll.PollResult
import com.vallelix.viewmodel.delegates.poll.PollViewModelDelegate
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.OneShot
import com.vallelix.viewmodel.rx.Result
import java.util.Date

class TimelineViewModel(
    interactor: TimelineInteractor,
    private val uiMessageMapper: TimelineUiMessageMappers,
    private val logger: Logger,
    private val stringProvider: StringProvider,
    private val messageActionsViewModelDelegate: MessageActionsViewModelDelegate.Impl,
    private val pollViewModelDelegate: PollViewModelDelegate.Impl,
    private val eventActionsViewModelDelegate: EventActionsViewModelDelegate.Impl
) : CoViewModel<Action, Result, TimelineState>(interactor),
    MessageActionsViewModelDelegate by messageActionsViewModelDelegate,
    PollViewModelDelegate by pollViewModelDelegate,
    EventActionsViewModelDelegate by eventActionsViewModelDelegate {

    /**
     * Guards initTimeline so the first load is posted only once per view model instance; later
     * calls are ignored even when they pass different ids.
     */
    private var isInited = false

    /**
     * Hands this view model's postAction to each delegate, so their actions enter the same
     * pipeline and their results reach stateReducer.
     */
    init {
        messageActionsViewModelDelegate.setPostAction(::postAction)
        pollViewModelDelegate.setPostAction(::postAction)
        eventActionsViewModelDelegate.setPostAction(::postAction)
    }

    /**
     * The getter builds a new state on every read: not loading, no error, unrestricted, with empty
     * lists and empty OneShot effects.
     */
    override val defaultState: TimelineState
        get() = TimelineState(
            isLoading = false,
            isError = false,
            restriction = TimelineRestriction.Unrestricted,
            errorMessage = OneShot.empty(),
            items = emptyList(),
            pinnedItems = PinnedItemsUiModel(emptyList(), false),
            showDiscardComposeDialog = false,
            navigateTo = OneShot.empty(),
            pinnedItemActionResult = OneShot.empty(),
            animatePollTile = OneShot.empty(),
            fabState = OneShot.empty(),
            isSearchEnabled = false,
            showActionSuccessMessage = OneShot.empty(),
            showStorageRationale = OneShot.empty()
        )

    /**
     * Results matched by "is" are classes that carry data, while results matched by "==" are
     * single values compared by equality. Each branch changes only the fields named in its copy
     * and leaves the rest unchanged.
     */
    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun stateReducer(): (TimelineState, Result) -> TimelineState =
        { prevState, result ->
            when {
                // Items stay as they were, so content that is already shown survives a failed load
                // next to the error flag.
                result is TimelineResult.LoadingFailed -> prevState.copy(
                    isLoading = false,
                    isError = true,
                    errorMessage = OneShot(result.throwable)
                )

                // Clears both the loading and error flags and narrows any FAB state that is
                // already shown. If fabState holds no value, the new OneShot wraps null.
                result is TimelineResult.TimelineRestricted -> {
                    prevState.copy(
                        isLoading = false,
                        isError = false,
                        restriction = result.restriction,
                        fabState = OneShot(prevState.fabState.value?.filterForRestrict())
                    )
                }

                result == TimelineResult.LoadingStarted -> prevState.copy(
                    isLoading = true,
                    isError = false
                )

                result == TimelineResult.LoadingFinished -> prevState.copy(
                    isLoading = false
                )

                // Maps the raw items to UI models and resets any earlier error or restriction.
                // isLoading is not touched here; LoadingFinished clears it.
                result is TimelineResult.LoadingSucceed -> {
                    val items = uiMessageMapper.map(
                        items = result.items,
                        activeUserEid = result.activeUserEid,
                        group = result.group,
                        featureToggleModel = result.featureToggleModel
                    )

                    val pinnedItems = result.pinnedItems
                    // Pinned items are shown only when the multiplePins toggle is on and at least
                    // one item exists; otherwise pinnedItems becomes null. Example: with three
                    // pins the carousel and tabs are on, and with one pin both are off.
                    val pinnedItemsModel = if (result.featureToggleModel.multiplePins && pinnedItems.isNotEmpty()) {
                        val showPinnedItemsCarousel = pinnedItems.size > 1
                        PinnedItemsUiModel(
                            pinnedMessages = uiMessageMapper.mapPinnedItems(
                                pinnedItems = result.pinnedItems,
                                showPinnedItemsCarousel = pinnedItems.size > 1,
                                activeUserEid = result.activeUserEid,
                            ),
                            tabsVisible = showPinnedItemsCarousel,
                        )
                    } else {
                        null
                    }
                    prevState.copy(
                        isError = false,
                        restriction = TimelineRestriction.Unrestricted,
                        items = items,
                        pinnedItems = pinnedItemsModel
                    )
                }

                result is MessageDetailResult.Navigation -> prevState.copy(
                    navigateTo = OneShot(result.navigateTo)
                )

                result is MessageDetailResult.PinFinished -> prevState.copy(
                    pinnedItemActionResult = OneShot(getPinResultMessage(result.pinResult))
                )

                result is MessageDetailResult.Error -> prevState.copy(
                    errorMessage = OneShot(result.error)
                )

                result is TimelineResult.ComposeOptions -> {
                    prevState.copy(
                        fabState = OneShot(getFabState(result.composeOptions))
                    )
                }

                // The voted poll is mapped as a vote result, and an animation kind is added by
                // comparing it with the same poll in the current items.
                result is PollResult.VoteSucceeded -> {
                    val poll = uiMessageMapper.mapToPollTileUiModel(result.poll, isVoteResult = true)
                    prevState.copy(
                        animatePollTile = OneShot(
                            poll.copy(
                                animateChanges = getPollAnimation(prevState, result)
                            )
                        )
                    )
                }

                result is TimelineResult.SearchEnabledResult -> {
                    prevState.copy(
                        isSearchEnabled = result.isSearchEnabled
                    )
                }

                result == MessageDetailResult.MessageReported -> {
                    prevState.copy(
                        showActionSuccessMessage = OneShot(reportMessageSuccessText)
                    )
                }

                result == MessageDetailResult.UserReported -> {
                    prevState.copy(
                        showActionSuccessMessage = OneShot(reportUserSuccessText)
                    )
                }

                result == MessageDetailResult.UserBlocked -> {
                    prevState.copy(
                        showActionSuccessMessage = OneShot(blockUserSuccessText)
                    )
                }

                result == MessageDetailResult.FileDownloadStarted -> {
                    prevState.copy(
                        showActionSuccessMessage = OneShot(stringProvider.fileDownloadStartedMessage)
                    )
                }

                result == MessageDetailResult.RequestStoragePermission -> {
                    prevState.copy(
                        showStorageRationale = OneShot(Unit)
                    )
                }

                else -> {
                    logger.report("Unhandled result: ${result::class.java.simpleName}")
                    prevState.copy()
                }
            }
        }

    @Suppress("LongParameterList")
    fun initTimeline(networkEid: String, groupEid: String?, threadId: String?) {
        // The flag is set after the call, so a second call with any arguments posts nothing.
        if (isInited.not()) loadData(networkEid, groupEid, threadId)
        isInited = true
    }

    /**
     * Posts a full load first and then a LoadMore with no olderThan bound, in that order.
     */
    fun loadData(networkEid: String, groupEid: String?, threadId: String?) {
        postAction(TimelineAction.LoadData(networkEid, groupEid, threadId))
        postAction(TimelineAction.LoadMore(networkEid, groupEid, threadId, null))
    }

    /**
     * olderThan gives the older page to fetch relative to the given date.
     */
    fun loadMore(networkEid: String, groupEid: String?, threadId: String?, olderThan: Date?) {
        postAction(TimelineAction.LoadMore(networkEid, groupEid, threadId, olderThan))
    }

    fun openComposeScreen(messageType: MessageModel.Type, networkEid: String, groupEid: String?, threadId: String?) {
        postAction(TimelineAction.OpenComposeScreen(messageType, networkEid, groupEid, threadId))
    }

    fun loadComposeOptions(networkEid: String, groupEid: String?, threadId: String?) {
        postAction(TimelineAction.LoadComposeOptions(networkEid, groupEid, threadId))
    }

    /**
     * Returns null when no current item has the poll's eid or that item is not a HasPoll, so a
     * poll that is not on screen gets no animation.
     */
    private fun getPollAnimation(prevState: TimelineState, result: PollResult.VoteSucceeded): PollTileUiModel.PollAnimation? {
        val originalPoll = prevState.items.firstOrNull { i -> result.poll.eid == i.eid } as? HasPoll ?: return null
        val uiVotedAnswerEid = originalPoll.answers.firstOrNull { it.hasUserVoted }?.eid
        val newVotedAnswerEid = result.poll.answers.firstOrNull { it.hasUserVoted }?.eid
        // Example: no earlier vote and now a vote on answer A gives FirstVote. An earlier vote on
        // A and now a vote on B gives VoteChanged, and an earlier vote on A with no vote now also
        // gives VoteChanged. The same answer on both sides gives null.
        return if (!originalPoll.hasUserVoted && result.poll.hasUserVoted) {
            PollTileUiModel.PollAnimation.FirstVote
        } else if (uiVotedAnswerEid != newVotedAnswerEid) {
            PollTileUiModel.PollAnimation.VoteChanged
        } else {
            null
        }
    }

    // A restricted timeline only keeps the option to start a chat.
    private fun FabState.filterForRestrict(): FabState {
        // Example: MULTIPLE([NEWS, START_CHAT]) becomes SINGLE(START_CHAT), MULTIPLE([NEWS, POLL])
        // becomes NONE, and NONE stays NONE.
        return when (this) {
            is FabState.MULTIPLE -> when {
                actions.contains(FabAction.START_CHAT) -> FabState.SINGLE(FabAction.START_CHAT)
                else -> FabState.NONE
            }

            is FabState.SINGLE -> when {
                action == FabAction.START_CHAT -> this
                else -> FabState.NONE
            }

            FabState.NONE -> this
        }
    }

    /**
     * The four options are always checked in the same order, so actions are listed as NEWS, POLL,
     * UPDATE, START_CHAT whatever order the options come in. Options other than these four are
     * ignored.
     */
    private fun getFabState(options: List<ComposeOption>): FabState {
        val actions = mutableListOf<FabAction>()
        if (options.contains(ComposeOption.ComposeNews)) actions.add(FabAction.NEWS)
        if (options.contains(ComposeOption.ComposePoll)) actions.add(FabAction.POLL)
        if (options.contains(ComposeOption.ComposeUpdate)) actions.add(FabAction.UPDATE)
        if (options.contains(ComposeOption.ComposePrivateMessage)) actions.add(FabAction.START_CHAT)
        // Example: [ComposePoll] gives SINGLE(POLL), [ComposePrivateMessage, ComposeNews] gives
        // MULTIPLE([NEWS, START_CHAT]), and an empty list gives NONE.
        return when {
            actions.size == 1 -> FabState.SINGLE(actions.first())
            actions.size > 1 -> FabState.MULTIPLE(actions)
            else -> FabState.NONE
        }
    }
}
