/*
 * Shows one paged list of groups, chosen by a GroupsCollectionType read from the arguments, with a
 * join or leave button on each row. newInstance packs the network eid, type, parent eid and admin
 * flag into the arguments. onViewCreated reads them back, starts GroupsListViewModel only when it
 * has no state yet, and for the SEARCH type feeds every search state from the activity-scoped
 * SearchViewModel into load. Each GroupsListState goes through onChanged, which reports errors and
 * snackbars, switches the progress and empty views and hands the items to the inner adapter. The
 * adapter's rows call back into the same view model to join or leave, and open GroupActivity on
 * tap.
 */
package com.vallelix.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.vallelix.error.ErrorHandler
import com.vallelix.feature.search.SearchViewModel
import com.vallelix.module.data.model.domain.GroupsCollectionType
import com.vallelix.ui.activities.GroupActivity
import com.vallelix.ui.models.GroupItemUiModel
import com.vallelix.ui.state.search.SearchUiState
import com.vallelix.viewmodel.groups.GroupsListState
import com.vallelix.viewmodel.groups.GroupsListViewModel
import dagger.android.support.AndroidSupportInjection
import nl.vallelix.mytao.R
import javax.inject.Inject

/** One list of groups (mine, the network's, business units, departments or a search), with join and leave. */
class GroupsListFragment : Fragment(), Observer<GroupsListState> {

    /**
     * Set by AndroidSupportInjection in onCreate, and needed before any ViewModelProvider call.
     */
    @Inject
    lateinit var viewModelsFactory: ViewModelProvider.Factory

    /**
     * Scoped to this fragment, so it outlives view recreation and keeps its loaded list.
     */
    private lateinit var viewModel: GroupsListViewModel
    /**
     * Lives with the fragment rather than the view, so the last submitted list is still held when
     * the view is rebuilt.
     */
    private val adapter = GroupsAdapter()
    /**
     * Nullable because these belong to the current view; onViewCreated sets them and onChanged
     * reaches them only through safe calls.
     */
    private var empty: TextView? = null
    private var progress: ProgressBar? = null

    /**
     * Throws if the arguments or the key are missing; newInstance always sets the key.
     */
    private val networkEid: String get() = requireArguments().getString(ARG_NETWORK_EID)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run first, because the next line reads the injected factory.
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(this, viewModelsFactory).get(GroupsListViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_groups_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        empty = view.findViewById(R.id.groups_list_empty)
        progress = view.findViewById(R.id.groups_list_progress)
        val list = view.findViewById<RecyclerView>(R.id.groups_list_recycler_view)
        val layoutManager = LinearLayoutManager(requireContext())
        list.layoutManager = layoutManager
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Triggers when the last visible row is within three of the end; with 20 items
                // that means position 17 or later, and the view model gets the call on each scroll
                // event past that point.
                if (layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 3) viewModel.loadMore()
            }
        })
        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed and
        // added again with the next view.
        viewModel.observeUiState(viewLifecycleOwner, this)
        val type = GroupsCollectionType.valueOf(requireArguments().getString(ARG_TYPE)!!)
        // A null state means this view model was never started; after the view is recreated it
        // already holds state, so init is skipped and the current list is shown again.
        if (viewModel.uiState.value == null) {
            viewModel.init(networkEid, type, requireArguments().getString(ARG_PARENT_EID), requireArguments().getBoolean(ARG_IS_ADMIN))
        }
        // Search lists follow the activity's SearchViewModel; any state that is not a
        // SearchUiState.Search loads with an empty term.
        if (type == GroupsCollectionType.SEARCH) {
            ViewModelProvider(requireActivity(), viewModelsFactory).get(SearchViewModel::class.java)
                .observeUiState(viewLifecycleOwner) { state ->
                    viewModel.load((state as? SearchUiState.Search)?.searchTerm.orEmpty())
                }
        }
    }

    override fun onChanged(state: GroupsListState) {
        // Both error and showSnackbar are read through get(state), and a null result skips the
        // step.
        state.error.get(state)?.let { ErrorHandler.handleError(requireActivity(), it) }
        state.showSnackbar.get(state)?.let { type ->
            val text = when (type) {
                GroupsListState.SnackbarType.JOINED -> R.string.GROUP_JOINED
                GroupsListState.SnackbarType.LEFT -> R.string.GROUP_LEFT
                GroupsListState.SnackbarType.REQUEST_SENT -> R.string.GROUP_REQUEST_SENT
            }
            // If the fragment has no view at that moment, the snackbar is not shown.
            view?.let { Snackbar.make(it, text, Snackbar.LENGTH_SHORT).show() }
        }
        // The spinner shows only while loading with nothing listed yet; after the first page it
        // stays hidden during later loads.
        progress?.visibility = if (state.isLoading && state.items.isEmpty()) View.VISIBLE else View.GONE
        // The empty text shows only once loading has ended with no items, so the spinner and the
        // empty text never show together.
        empty?.visibility = if (!state.isLoading && state.items.isEmpty()) View.VISIBLE else View.GONE
        adapter.submit(state.items)
    }

    private inner class GroupsAdapter : RecyclerView.Adapter<GroupsAdapter.Holder>() {
        private var items: List<GroupItemUiModel> = emptyList()

        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val name: TextView = view.findViewById(R.id.group_item_name)
            val members: TextView = view.findViewById(R.id.group_item_members)
            val action: Button = view.findViewById(R.id.group_item_action)
        }

        fun submit(groups: List<GroupItemUiModel>) {
            // Compares the lists by equality, so a state that changes only the snackbar or error
            // does not rebind any rows.
            if (groups == items) return
            items = groups
            // No diffing is done, so every visible row is bound again.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.row_item_group, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.name.text = item.name
            // The count selects the plural form and is also the format argument; for example, 1
            // selects the singular form.
            holder.members.text = resources.getQuantityString(R.plurals.GROUP_NUM_MEMBERS, item.numMembers, item.numMembers)
            holder.itemView.setOnClickListener {
                // Uses the fragment's network eid together with the row's group eid.
                startActivity(GroupActivity.getStartIntent(requireContext(), networkEid, item.eid))
            }
            // Disabled while a join or leave for this row is running, and while a request is
            // pending.
            holder.action.isEnabled = !item.isLoading && !item.isPending
            // Hidden only for a group the user is not in, has not asked to join and cannot join.
            holder.action.visibility = if (item.isMember || item.isPending || item.canJoin) View.VISIBLE else View.GONE
            // Pending is checked first, so a pending row shows the pending text even if it is also
            // marked as a member.
            holder.action.setText(
                when {
                    item.isPending -> R.string.GROUP_REQUEST_PENDING
                    item.isMember -> R.string.GROUP_LEAVE
                    else -> R.string.GROUP_JOIN
                }
            )
            // The bound item's isMember picks between leave and join when the button is clicked.
            holder.action.setOnClickListener { if (item.isMember) viewModel.leave(item) else viewModel.join(item) }
        }

        override fun getItemCount() = items.size
    }

    companion object {
        private const val ARG_NETWORK_EID = "NETWORK_EID"
        private const val ARG_TYPE = "GROUPS_TYPE"
        private const val ARG_PARENT_EID = "PARENT_EID"
        private const val ARG_IS_ADMIN = "IS_ADMIN"

        /**
         * JvmOverloads gives Java callers overloads that leave out parentEid and isAdmin.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(networkEid: String, type: GroupsCollectionType, parentEid: String? = null, isAdmin: Boolean = false) =
            GroupsListFragment().apply {
                // The type is stored by enum name and read back with valueOf, so renaming a
                // constant breaks arguments saved under the old name.
                arguments = Bundle().apply {
                    putString(ARG_NETWORK_EID, networkEid)
                    putString(ARG_TYPE, type.name)
                    putString(ARG_PARENT_EID, parentEid)
                    putBoolean(ARG_IS_ADMIN, isAdmin)
                }
            }

        /**
         * Each shortcut fixes one collection type and leaves no parent and no admin flag.
         */
        @JvmStatic fun ofMyGroups(networkEid: String) = newInstance(networkEid, GroupsCollectionType.MY_GROUPS)
        @JvmStatic fun ofMyBasicGroups(networkEid: String) = newInstance(networkEid, GroupsCollectionType.MY_NON_ENTERPRISE_GROUPS)
        @JvmStatic fun ofNetwork(networkEid: String) = newInstance(networkEid, GroupsCollectionType.NON_ENTERPRISE_GROUPS)
        @JvmStatic fun ofMyEnterpriseGroups(networkEid: String) = newInstance(networkEid, GroupsCollectionType.MY_BUSINESS_UNITS)
        @JvmStatic fun ofMyEnterpriseTeams(networkEid: String) = newInstance(networkEid, GroupsCollectionType.MY_DEPARTMENTS)
        @JvmStatic fun ofSearch(networkEid: String) = newInstance(networkEid, GroupsCollectionType.SEARCH)
    }
}
