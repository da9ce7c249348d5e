/*
 * Shows a paged timeline of the chosen network, narrowed to a group or a user when newInstance got
 * one of those eids, with pinned messages above the list. TimelineViewModel does the loading.
 * onChanged takes each TimelineState, gives the DelegatableAdapter the pinned container plus the
 * messages, shows a restriction, error or empty message, and acts on the state's fields for
 * errors, navigation, toasts and poll updates. Tile delegates send taps to the fragment's
 * handlers, which either navigate or call the view model. Options picked in MessageOptionsFragment
 * come back as fragment results and go through applyOption. When the activity is a
 * BridgeViewModel, an activity-scoped FragmentBridgeViewModel carries FAB clicks and reshow events
 * in and the activity configuration out.
 */
package com.vallelix.ui.fragments

import com.vallelix.usecase.kvi.AnalyticsWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.controller.adapter.delegates.AppUpdateTileDelegate
import com.vallelix.controller.adapter.delegates.TitledTileDelegate
import com.vallelix.controller.adapter.delegates.UpdateTileDelegate
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.setVisible
import com.vallelix.feature.options.message.MessageOptionsFragment
import com.vallelix.feature.poll.PollDetailActivity
import com.vallelix.feature.user.list.UserListActivity
import com.vallelix.module.data.model.domain.MessageOptionModel
import com.vallelix.module.data.model.domain.OptionType
import com.vallelix.ui.activities.EditHistoryActivity
import com.vallelix.ui.models.HasOptions
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.ui.activities.ActivityConfiguration
import com.vallelix.ui.activities.ActivityConfigurationReceiver
import com.vallelix.viewmodel.BridgeViewModel
import com.vallelix.ui.activities.FragmentContainerActionListener
import com.vallelix.ui.models.HasDate
import com.vallelix.ui.models.Likeable
import com.vallelix.ui.models.Message
import com.vallelix.ui.navigation.NavigateTo
import com.vallelix.ui.navigation.NavigateToEvent
import com.vallelix.ui.navigation.NavigateToNewsItem
import com.vallelix.ui.navigation.NavigateToUpdate
import com.vallelix.ui.navigation.NavigateToUser
import com.vallelix.ui.navigation.toIntent
import com.vallelix.ui.pinning.PinnedMessagesContainerDelegate
import com.vallelix.ui.view.FabAction
import com.vallelix.ui.view.FabState
import com.vallelix.usecase.GetUsersUseCase.UsersCollectionType
import com.vallelix.usecase.StringProvider
import com.vallelix.util.DateUtil
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.FragmentBridgeViewModel
import com.vallelix.viewmodel.timeline.TimelineRestriction
import com.vallelix.viewmodel.timeline.TimelineState
import com.vallelix.viewmodel.timeline.TimelineViewModel
import dagger.android.support.AndroidSupportInjection
import nl.vallelix.mytao.R
import nl.vallelix.vallelix.databinding.FragmentTimelineBinding
import javax.inject.Inject

/** A timeline: the network's (the main screen's home tab), a group's or a user's, with its pinned messages on top. */
class TimelineFragment : Fragment(), Observer<TimelineState>, FragmentContainerActionListener {

    /**
     * This and the other injected fields are set in onCreate, before any of them is used.
     */
    @Inject
    lateinit var viewModelsFactory: ViewModelProvider.Factory

    @Inject
    lateinit var dateUtil: DateUtil

    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var analytics: AnalyticsWrapper

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    lateinit var viewModel: TimelineViewModel
    /**
     * Null unless the activity is a BridgeViewModel; every use is a safe call, so FAB handling,
     * reshow and configuration publishing are then inactive.
     */
    private var fragmentBridgeViewModel: FragmentBridgeViewModel? = null
    /**
     * Holds the binding only from onCreateView until onDestroyView.
     */
    private var viewBinding: FragmentTimelineBinding? = null
    /**
     * Throws IllegalStateException if read while no view exists.
     */
    private val binding: FragmentTimelineBinding get() = checkNotNull(viewBinding)
    /**
     * Built again in every onViewCreated, so it never outlives a view.
     */
    private lateinit var adapter: DelegatableAdapter

    /**
     * Comes from shared storage, not from the arguments, and is fixed in onCreate.
     */
    private lateinit var networkEid: String
    private val groupEid: String? get() = arguments?.getString(ARG_GROUP_EID)
    private val userEid: String? get() = arguments?.getString(ARG_USER_EID)
    /**
     * The last FAB state the view model reported; it is kept through states that carry no new
     * value.
     */
    private var fabState: FabState = FabState.NONE
    private var isSearchEnabled = false
    /**
     * Copy of the state's loading flag that the scroll listener reads.
     */
    private var isLoading = false
    /**
     * Only the timeline items, without the pinned container; loadMore takes its date from the last
     * one.
     */
    private var messages: List<Message> = emptyList()
    /**
     * Date of the last older-page request; null after a pull-to-refresh.
     */
    private var requestedOlderThan: java.util.Date? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // Fails with "no network chosen" when shared storage has no network eid.
        networkEid = checkNotNull(sharedStorageUtils.networkEid) { "no network chosen" }
        val provider = ViewModelProvider(this, viewModelsFactory)
        viewModel = provider[TimelineViewModel::class.java]
        if (requireActivity() is BridgeViewModel) {
            // Created with the activity as owner, so the same instance is reached by other
            // fragments of that activity.
            fragmentBridgeViewModel = ViewModelProvider(requireActivity(), viewModelsFactory)[FragmentBridgeViewModel::class.java]
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentTimelineBinding.inflate(inflater, container, false).also { viewBinding = it }.root

    override fun onDestroyView() {
        // Cleared before super, so no reference to the destroyed view is kept.
        viewBinding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One delegate per tile kind, plus the pinned container; its first and third listeners
        // open the pinned message, and the second ignores its call.
        adapter = DelegatableAdapter()
            .addDelegate(
                PinnedMessagesContainerDelegate(dateUtil, stringProvider, { message, _, _ -> openMessage(message) }, { _, _ -> }, ::openMessage)
            )
            .addDelegate(
                UpdateTileDelegate(
                    stringProvider, dateUtil,
                    messageClickListener = ::openMessage,
                    messageOptionsClickListener = ::showOptions,
                    userClickListener = ::openUser,
                    commentClickListener = ::openMessage,
                    recipientsClickListener = { viewModel.openRecipients(networkEid, it.eid) },
                    likeClickListener = ::toggleLike,
                    likersClickListener = ::openLikers,
                    urlClickListener = viewModel::handleUrlClick,
                )
            )
            .addDelegate(
                AppUpdateTileDelegate(
                    requireContext(), stringProvider, dateUtil,
                    messageClickListener = ::openMessage,
                    messageOptionsClickListener = ::showOptions,
                    commentClickListener = ::openMessage,
                    recipientsClickListener = { viewModel.openRecipients(networkEid, it.eid) },
                    likeClickListener = ::toggleLike,
                    urlClickListener = viewModel::handleUrlClick,
                )
            )
            .addDelegate(
                TitledTileDelegate(
                    stringProvider, dateUtil,
                    messageClickListener = ::openMessage,
                    messageOptionsClickListener = ::showOptions,
                    userClickListener = ::openUser,
                    commentClickListener = ::openMessage,
                    likeClickListener = ::toggleLike,
                    answerClickListener = { pollEid, answerEid, selected -> viewModel.onAnswerClicked(networkEid, pollEid, answerEid, selected) },
                    urlClickListener = viewModel::handleUrlClick,
                )
            )
        val layoutManager = LinearLayoutManager(requireContext())
        binding.timelineRecyclerView.layoutManager = layoutManager
        binding.timelineRecyclerView.adapter = adapter
        binding.timelineRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // With 40 adapter items (the pinned container counts as one) and
                // LOAD_MORE_THRESHOLD 5, loading starts once item 35 or later is visible; loadMore
                // then drops repeated requests.
                if (!isLoading && layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - LOAD_MORE_THRESHOLD) loadMore()
            }
        })
        binding.pullToRefreshLayout.setOnRefreshListener {
            // Clearing the last request date lets the same older page be requested again after the
            // refresh.
            requestedOlderThan = null
            viewModel.loadData(networkEid, groupEid, userEid)
        }

        // showOptions shows the sheet on childFragmentManager, so the result listener is
        // registered on that manager and tied to the view lifecycle.
        childFragmentManager.setFragmentResultListener(MessageOptionsFragment.REQUEST_KEY, viewLifecycleOwner) { _, result ->
            applyOption(MessageOptionsFragment.optionOf(result))
        }
        viewModel.observeUiState(viewLifecycleOwner, this)
        fragmentBridgeViewModel?.observeActivityCalls(viewLifecycleOwner) { events ->
            events.fabAction.get(events)?.let(::onFabClicked)
            // Only a reshow aimed at this screen's id scrolls the list back to the top.
            if (events.reshown.get(events) == R.id.timelineScreen) onReshown()
        }
        // Both calls run on every view creation, after the observers are in place.
        viewModel.initTimeline(networkEid, groupEid, userEid)
        viewModel.loadComposeOptions(networkEid, groupEid, userEid)
    }

    override fun onChanged(state: TimelineState) {
        isLoading = state.isLoading
        binding.pullToRefreshLayout.isRefreshing = state.isLoading
        messages = state.items
        // The pinned container is added first, and only when it has messages; for example, 2
        // pinned messages and 10 items give 11 adapter entries with the container at 0.
        adapter.setItems(listOfNotNull(state.pinnedItems?.takeIf { it.pinnedMessages.isNotEmpty() }) + state.items)
        // Restrictions take priority, then an error with nothing listed, then an empty result
        // after loading; an error while items are shown gives no message.
        val message = when {
            state.restriction == TimelineRestriction.BlockedForExternalUser -> getString(R.string.TIMELINE_RESTRICTED_EXTERNAL)
            state.restriction == TimelineRestriction.AnonymizedProfile -> getString(R.string.TIMELINE_RESTRICTED_ANONYMIZED)
            state.isError && state.items.isEmpty() -> getString(R.string.TIMELINE_LOAD_ERROR)
            !state.isLoading && state.items.isEmpty() -> getString(R.string.TIMELINE_EMPTY)
            else -> null
        }
        binding.timelineMessageTextView.text = message
        binding.timelineMessageTextView.setVisible(message != null)

        // Each of these fields is read through get(state), and a null result skips the step.
        state.errorMessage.get(state)?.let { ErrorHandler.handleError(requireActivity(), it) }
        state.navigateTo.get(state)?.let(::navigate)
        state.showActionSuccessMessage.get(state)?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
        state.pinnedItemActionResult.get(state)?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
        state.animatePollTile.get(state)?.let { poll ->
            val position = adapter.items.indexOfFirst { (it as? Message)?.eid == poll.eid }
            if (position >= 0) adapter.updateItem(poll, position)
        }
        // Updated only when the state carries a value, so the previous FAB state otherwise
        // remains.
        state.fabState.get(state)?.let { fabState = it }
        isSearchEnabled = state.isSearchEnabled
        // Pushed after every state, so the activity always gets the current FAB and search flags.
        publishConfiguration()
    }

    // Each older page is asked for once: from the oldest message shown.
    private fun loadMore() {
        // No request is made when the list is empty or its last item has no HasDate date.
        val olderThan = (messages.lastOrNull() as? HasDate)?.sortedDate ?: return
        // Scroll events repeat many times past the threshold; for example, if the oldest shown
        // date is unchanged since the last call, nothing is sent.
        if (olderThan == requestedOlderThan) return
        requestedOlderThan = olderThan
        viewModel.loadMore(networkEid, groupEid, userEid, olderThan)
    }

    private fun openMessage(message: Message) {
        // News and events go through navigate, polls open PollDetailActivity straight away, and
        // every other type opens as an update.
        val destination = when (message.type) {
            MessageModel.Type.NEWS -> NavigateToNewsItem(message.eid)
            MessageModel.Type.EVENT -> NavigateToEvent(message.eid)
            // The return skips navigate, because the poll screen has already been started.
            MessageModel.Type.POLL -> return startActivity(PollDetailActivity.getStartIntent(requireContext(), networkEid, message.eid, false))
            else -> NavigateToUpdate(message.eid)
        }
        navigate(destination)
    }

    private fun openLikers(message: Likeable) =
        startActivity(UserListActivity.getStartIntent(requireContext(), networkEid, UsersCollectionType.LIKERS, message.eid))

    private fun showOptions(message: HasOptions) =
        MessageOptionsFragment.newInstance(networkEid, message.eid).show(childFragmentManager, MessageOptionsFragment.TAG)

    /**
     * Every option is applied to the message eid carried in the option itself, not to any item of
     * this fragment.
     */
    private fun applyOption(option: MessageOptionModel) {
        val eid = option.messageEid
        when (option.type) {
            OptionType.NOTIFICATIONS_OFF -> viewModel.changeSubscribe(networkEid, eid, false)
            OptionType.NOTIFICATIONS_ON -> viewModel.changeSubscribe(networkEid, eid, true)
            OptionType.EDIT -> viewModel.openEditComposeMessage(option.messageType, eid)
            OptionType.NOT_COMMENTABLE -> viewModel.allowComments(networkEid, eid, false)
            OptionType.COMMENTABLE -> viewModel.allowComments(networkEid, eid, true)
            OptionType.LOCK -> viewModel.lockMessage(networkEid, eid, true, option.messageType)
            OptionType.UNLOCK -> viewModel.lockMessage(networkEid, eid, false, option.messageType)
            OptionType.DELETE -> viewModel.deleteMessage(networkEid, eid, option.messageType)
            OptionType.PIN -> viewModel.pinMessage(networkEid, eid, null, option.messageType)
            OptionType.UNPIN -> viewModel.unpinMessage(networkEid, eid)
            OptionType.EDIT_HISTORY -> startActivity(EditHistoryActivity.getStartIntent(requireContext(), networkEid, eid))
            OptionType.TRANSLATE -> viewModel.translateMessage(networkEid, eid)
            OptionType.REMOVE_TRANSLATION -> viewModel.removeTranslation(eid)
            OptionType.REPORT_MESSAGE -> viewModel.reportMessage(networkEid, eid)
            // This and BLOCK_USER need the author eid; when it is null, nothing happens.
            OptionType.REPORT_USER -> option.authorEid?.let { viewModel.reportUser(networkEid, it) }
            OptionType.BLOCK_USER -> option.authorEid?.let { viewModel.blockUser(networkEid, it) }
            OptionType.UN_VOTE -> viewModel.unVote(networkEid, eid)
            OptionType.END_POLL -> viewModel.endPoll(networkEid, eid)
            OptionType.CANCEL_EVENT -> viewModel.cancelEvent(networkEid, eid)
            OptionType.REINSTATE_EVENT -> viewModel.reinstateEvent(networkEid, eid)
        }
    }

    private fun openUser(userEid: String?) {
        userEid?.let { navigate(NavigateToUser(it)) }
    }

    /**
     * Asks for the opposite of the tile's current like state.
     */
    private fun toggleLike(message: Likeable) = viewModel.changeLike(networkEid, message.eid, !message.isLiked)

    private fun navigate(navigateTo: NavigateTo) {
        // Nothing starts when toIntent returns null.
        navigateTo.toIntent(requireContext(), networkEid)?.let(::startActivity)
    }

    private fun publishConfiguration() {
        // Keyed by this screen's id, so the activity can tell which fragment the configuration
        // belongs to.
        fragmentBridgeViewModel?.updateActivityConfiguration(R.id.timelineScreen, activityConfiguration())
    }

    /**
     * The title is always the timeline tab title, also for group and user timelines; the search
     * flag comes from the last state.
     */
    private fun activityConfiguration() = ActivityConfiguration(getString(R.string.MAIN_TAB_TIMELINE), 4f, fabState, false, isSearchEnabled)

    /**
     * Fetches the compose options again each time the container shows this fragment.
     */
    override fun onShown() = viewModel.loadComposeOptions(networkEid, groupEid, userEid)

    override fun onReshown() = binding.timelineRecyclerView.smoothScrollToPosition(0)

    override fun onFabClicked(fabAction: FabAction) {
        val type = when (fabAction) {
            FabAction.UPDATE -> MessageModel.Type.UPDATE
            FabAction.NEWS -> MessageModel.Type.NEWS
            FabAction.POLL -> MessageModel.Type.POLL
            // Both chat actions open the compose screen for a private message.
            FabAction.START_CHAT, FabAction.CONVERSATION -> MessageModel.Type.PRIVATE
            // ADD returns without opening a compose screen.
            FabAction.ADD -> return
        }
        viewModel.openComposeScreen(type, networkEid, groupEid, userEid)
    }

    /**
     * Always false, so this fragment never takes the back press.
     */
    override fun onBackPressed(): Boolean = false

    override fun onKeyUp(keyCode: Int): Boolean = false

    /**
     * Gives the receiver the same configuration that publishConfiguration sends.
     */
    override fun onUpdateRequired(receiver: ActivityConfigurationReceiver) = receiver.update(activityConfiguration())

    companion object {
        private const val ARG_GROUP_EID = "group_eid"
        private const val ARG_USER_EID = "user_eid"
        private const val LOAD_MORE_THRESHOLD = 5

        /** The network's timeline without arguments; a group's or a user's with its eid. */
        @JvmStatic
        fun newInstance(groupEid: String? = null, userEid: String? = null) = TimelineFragment().apply {
            // bundleOf stores null values too, so with no eids both getters return null and the
            // network's timeline loads.
            arguments = bundleOf(ARG_GROUP_EID to groupEid, ARG_USER_EID to userEid)
        }
    }
}
