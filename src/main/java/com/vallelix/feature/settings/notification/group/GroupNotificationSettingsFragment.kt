/*
 * Lists the groups of one collection under a header row for all of them, and loads further pages
 * as the list nears its end. Each UI state is diffed against the adapter's items and sets the
 * title and progress. The state also stores whether more pages exist in the list tag, which the
 * scroll listener reads and clears so that only one page is requested at a time. Search
 * collections keep the activity title and reload from offset 0 whenever the shared search term
 * changes.
 */
package com.vallelix.feature.settings.notification.group

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.ui.state.search.SearchUiState
import com.vallelix.feature.search.SearchViewModel
import com.vallelix.module.data.model.domain.GroupsCollectionType
import com.vallelix.ui.activities.GroupActivity
import dagger.android.support.AndroidSupportInjection
import nl.vallelix.mytao.R
import javax.inject.Inject

/** Notifications of my groups, business units or departments: one switch per group and one for all of them. */
class GroupNotificationSettingsFragment : Fragment() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: GroupNotificationSettingsViewModel
    private val adapter = DelegatableAdapter()
    /**
     * requireArguments throws when the fragment was made without arguments; newInstance always
     * sets both.
     */
    private val networkEid get() = requireArguments().getString(ARG_NETWORK_EID).orEmpty()
    private val groupsType get() = requireArguments().getSerializable(ARG_GROUPS_TYPE) as GroupsCollectionType
    /**
     * The current search term, empty outside search or before the first search state; it is passed
     * to every page request.
     */
    private var search = ""

    override fun onAttach(context: android.content.Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_group_notification_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this, viewModelFactory)[GroupNotificationSettingsViewModel::class.java]
        // A header click passes the header model to configureAll; a null model is ignored, as in
        // both row listeners.
        adapter.addDelegate(GroupNotificationHeaderDelegate { header -> header?.let { viewModel.configureAll(networkEid, groupsType, it) } })
        adapter.addDelegate(GroupNotificationSettingDelegate(
            { item -> item?.let { startActivity(GroupActivity.getStartIntent(requireContext(), networkEid, it.groupEid)) } },
            { item -> item?.let { viewModel.toggle(networkEid, it) } },
        ))
        val list = view.findViewById<RecyclerView>(R.id.groupNotificationList)
        val progress = view.findViewById<ProgressBar>(R.id.groupNotificationProgress)
        val layoutManager = LinearLayoutManager(requireContext())
        list.layoutManager = layoutManager
        list.adapter = adapter
        // Search screens leave the activity title unchanged.
        viewModel.observeUiState(viewLifecycleOwner) { state ->
            state.title?.takeUnless { isSearch() }?.let { activity?.title = it }
            progress.visibility = if (state.isLoading) View.VISIBLE else View.GONE
            @Suppress("UNCHECKED_CAST")
            val old = adapter.items as List<GroupNotificationUiModel>
            adapter.setItemsWithDiffs(state.items, ItemsDiff(old, state.items))
            state.error.get(state)?.let { Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show() }
            // The tag holds hasMore and gates paging: it is true only after a state says more
            // groups exist.
            list.tag = state.hasMore
        }
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val groups = adapter.items.count { it is GroupNotificationUiModel.GroupNotificationItemUiModel }
                // Counting only group rows keeps the header out of the offset: with a header and
                // 20 groups, itemCount is 21, and reaching position 20 requests offset 20. The tag
                // is cleared first, so further scrolls send nothing until the next state sets it
                // again; a tag that is still null never pages.
                if (list.tag == true && layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 1) {
                    list.tag = false
                    viewModel.loadMore(networkEid, groupsType, groups, search)
                }
            }
        })
        viewModel.subscribe(networkEid, groupsType)
        if (isSearch()) {
            // The search ViewModel is taken from the activity, so this list follows the term typed
            // in its host. Each search state restarts at offset 0, and a state that is not a
            // search clears the term.
            ViewModelProvider(requireActivity(), viewModelFactory)[SearchViewModel::class.java].observeUiState(viewLifecycleOwner) { state ->
                search = (state as? SearchUiState.Search)?.searchTerm.orEmpty()
                viewModel.loadMore(networkEid, groupsType, 0, search)
            }
        }
        // With saved state, no first page is requested here; search screens still reload through
        // the search observer.
        if (savedInstanceState == null) viewModel.loadMore(networkEid, groupsType, 0, search)
    }

    private fun isSearch() = groupsType in SEARCH_TYPES

    /** Changed rows are rebound with only what changed (the delegates' payload keys). */
    private class ItemsDiff(private val old: List<GroupNotificationUiModel>, private val new: List<GroupNotificationUiModel>) : DiffUtil.Callback() {
        override fun getOldListSize() = old.size
        override fun getNewListSize() = new.size
        /**
         * Headers match each other and groups match by groupEid, so a group whose name or status
         * changed is rebound in place rather than replaced.
         */
        override fun areItemsTheSame(o: Int, n: Int) = when (val a = old[o]) {
            is GroupNotificationUiModel.GroupNotificationHeaderUiModel -> new[n] is GroupNotificationUiModel.GroupNotificationHeaderUiModel
            is GroupNotificationUiModel.GroupNotificationItemUiModel ->
                (new[n] as? GroupNotificationUiModel.GroupNotificationItemUiModel)?.groupEid == a.groupEid
        }
        override fun areContentsTheSame(o: Int, n: Int) = old[o] == new[n]
        /**
         * Called only for pairs that areItemsTheSame matched, so both casts hold. Only changed
         * fields go in: a group going from ENABLED to IN_PROGRESS gives a bundle holding just
         * notificationStatus.
         */
        override fun getChangePayload(o: Int, n: Int): Any = Bundle().apply {
            val a = old[o]
            when (val b = new[n]) {
                is GroupNotificationUiModel.GroupNotificationHeaderUiModel -> {
                    a as GroupNotificationUiModel.GroupNotificationHeaderUiModel
                    if (a.notificationStatus != b.notificationStatus) putSerializable("notificationStatus", b.notificationStatus)
                    if (a.text != b.text) putString("allText", b.text)
                }
                is GroupNotificationUiModel.GroupNotificationItemUiModel -> {
                    a as GroupNotificationUiModel.GroupNotificationItemUiModel
                    if (a.name != b.name) putString("name", b.name)
                    if (a.avatar != b.avatar) putString("avatar", b.avatar)
                    if (a.notificationStatus != b.notificationStatus) putSerializable("notificationStatus", b.notificationStatus)
                }
            }
        }
    }

    companion object {
        private const val ARG_NETWORK_EID = "networkEid"
        private const val ARG_GROUPS_TYPE = "groupsType"
        /**
         * Search collections, which take their term from the search ViewModel and keep the
         * activity title.
         */
        private val SEARCH_TYPES = setOf(
            GroupsCollectionType.MY_BASIC_GROUPS_SEARCH, GroupsCollectionType.MY_BUSINESS_UNITS_SEARCH, GroupsCollectionType.MY_DEPARTMENTS_SEARCH,
        )

        fun newInstance(networkEid: String, groupsType: GroupsCollectionType) = GroupNotificationSettingsFragment().apply {
            arguments = bundleOf(ARG_NETWORK_EID to networkEid, ARG_GROUPS_TYPE to groupsType)
        }

        @JvmStatic fun ofSearchMyBasicGroups(networkEid: String) = newInstance(networkEid, GroupsCollectionType.MY_BASIC_GROUPS_SEARCH)
        @JvmStatic fun ofSearchMyBusinessUnits(networkEid: String) = newInstance(networkEid, GroupsCollectionType.MY_BUSINESS_UNITS_SEARCH)
        @JvmStatic fun ofSearchMyDepartments(networkEid: String) = newInstance(networkEid, GroupsCollectionType.MY_DEPARTMENTS_SEARCH)
    }
}
