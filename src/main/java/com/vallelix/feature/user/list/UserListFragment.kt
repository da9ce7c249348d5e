/*
 * Shows one list of users chosen by the fragment arguments (type, network, group, parent, answer)
 * and loads more rows as the user scrolls near the end. A UserListViewModel gets those arguments
 * once and then publishes UI states, which toggle the refresh spinner and the empty text and fill
 * the adapter. Taps go to the view model, which answers with events that open a profile or show a
 * toast for an anonymized user. When the search flag is set, the list also follows the host
 * activity's shared search state.
 */
package com.vallelix.feature.user.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.vallelix.error.ErrorHandler
import com.vallelix.feature.search.SearchViewModel
import com.vallelix.feature.user.profile.UserActivity
import com.vallelix.module.data.model.api.response.MessageResponse.RsvpStatus
import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.ui.event.EventObserver
import com.vallelix.ui.event.user.UserListEvents
import com.vallelix.ui.state.search.SearchUiState
import com.vallelix.usecase.GetUsersUseCase.UsersCollectionType
import dagger.android.support.AndroidSupportInjection
import nl.vallelix.mytao.R
import java.util.Collections
import java.util.WeakHashMap
import javax.inject.Inject

/** A list of users (the network's, a group's members, likers, audience...), loaded page by page; opens a profile. */
class UserListFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: UserListViewModel
    private val adapter = UsersAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(UserListViewModel::class.java)
        // The set's add returns true only the first time this view-model instance is seen. A view
        // model kept across recreation is not given its arguments again and keeps its loaded rows.
        if (initialisedViewModels.add(viewModel)) {
            val args = requireArguments()
            // Type and network eid are always written by newInstance, so the non-null assertions
            // hold for fragments made there. The enum names round-trip through name and valueOf.
            viewModel.init(
                UsersCollectionType.valueOf(args.getString(ARG_TYPE)!!),
                args.getString(ARG_NETWORK_EID)!!,
                args.getString(ARG_GROUP_EID),
                args.getString(ARG_PARENT_EID),
                args.getString(ARG_RSVP)?.let { RsvpStatus.valueOf(it) },
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_user_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val refresh = view.findViewById<SwipeRefreshLayout>(R.id.user_list_swipe_refresh)
        val empty = view.findViewById<TextView>(R.id.user_list_empty)
        val list = view.findViewById<RecyclerView>(R.id.user_list_recycler_view)
        val layoutManager = LinearLayoutManager(requireContext())
        list.layoutManager = layoutManager
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Runs on every scroll callback once the last visible row is within three of the
                // end, so the view model may get repeated calls. With 20 rows, a last visible
                // position of 17 triggers it. With no rows the position is -1, which also passes.
                if (layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 3) viewModel.onLazyLoadTriggered()
            }
        })
        refresh.setOnRefreshListener { viewModel.onSwipeToRefresh() }
        viewModel.observeUiState(viewLifecycleOwner) { state ->
            refresh.isRefreshing = state is UserListUiState.Loading && adapter.itemCount > 0
            empty.visibility = if (state is UserListUiState.Empty) View.VISIBLE else View.GONE
            when (state) {
                is UserListUiState.Success -> adapter.submit(state.users)
                is UserListUiState.Empty -> {
                    adapter.submit(emptyList())
                    // Without an override, the text from the layout or from an earlier override
                    // stays.
                    state.descriptionOverride?.let { empty.text = it }
                }
                is UserListUiState.Error -> ErrorHandler.handleError(requireActivity(), state.throwable)
                is UserListUiState.DisplayTerms -> ErrorHandler.handleError(requireActivity(), state.apiError)
                else -> Unit
            }
        }
        viewModel.observeEvents(viewLifecycleOwner, EventObserver { event ->
            when (event) {
                is UserListEvents.NavigateToUserDetail ->
                    startActivity(UserActivity.getStartIntent(requireContext(), event.networkId, event.eid))
                // Anonymized users have no profile to open, so a short toast is shown instead.
                UserListEvents.BlockNavigateToAnonymizedUser ->
                    Toast.makeText(requireContext(), R.string.ALERT_USER_ANONYMIZED, Toast.LENGTH_SHORT).show()
            }
        })
        // Lists hosted in a search screen share the activity's SearchViewModel. A Search state
        // passes its term, and any other state clears the search.
        if (requireArguments().getBoolean(ARG_IS_SEARCH)) {
            ViewModelProvider(requireActivity(), viewModelFactory).get(SearchViewModel::class.java)
                .observeUiState(viewLifecycleOwner) { state ->
                    if (state is SearchUiState.Search) viewModel.search(state.searchTerm) else viewModel.clearSearch()
                }
        }
    }

    override fun onResume() {
        super.onResume()
        // Passes each resume on to the view model.
        viewModel.onResume()
    }

    private inner class UsersAdapter : RecyclerView.Adapter<UsersAdapter.Holder>() {
        private var items: List<UserResponse> = emptyList()

        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val name: TextView = view.findViewById(R.id.user_item_name)
            val jobTitle: TextView = view.findViewById(R.id.user_item_job_title)
        }

        fun submit(users: List<UserResponse>) {
            // Copies the list, so later changes to the caller's list do not alter the rows.
            items = users.toList()
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.row_item_user, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val user = items[position]
            holder.name.text = user.fullName
            holder.jobTitle.text = user.jobTitle
            // Hides the job title line when it is null or blank, so the name is not followed by an
            // empty row.
            holder.jobTitle.visibility = if (user.jobTitle.isNullOrBlank()) View.GONE else View.VISIBLE
            // The view model decides what a tap does and answers through the events handled in
            // onViewCreated.
            holder.itemView.setOnClickListener { viewModel.onUserClicked(user) }
        }

        override fun getItemCount() = items.size
    }

    companion object {
        private const val ARG_TYPE = "TYPE"
        private const val ARG_NETWORK_EID = "NETWORK_EID"
        private const val ARG_GROUP_EID = "GROUP_EID"
        private const val ARG_PARENT_EID = "PARENT_EID"
        private const val ARG_RSVP = "RSVP"
        private const val ARG_IS_SEARCH = "IS_SEARCH"

        /** View models already given their arguments; a retained one keeps its state, a fresh one needs them. */
        private val initialisedViewModels: MutableSet<UserListViewModel> = Collections.newSetFromMap(WeakHashMap())

        /**
         * JvmOverloads gives Java callers versions without the trailing defaults. Null eids and
         * answers are stored as null strings and read back as null.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            type: UsersCollectionType,
            networkEid: String,
            groupEid: String? = null,
            parentEid: String? = null,
            rsvp: RsvpStatus? = null,
            isSearch: Boolean = false,
        ) = UserListFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_TYPE, type.name)
                putString(ARG_NETWORK_EID, networkEid)
                putString(ARG_GROUP_EID, groupEid)
                putString(ARG_PARENT_EID, parentEid)
                // Stored by enum name so that onCreate can restore it with valueOf.
                putString(ARG_RSVP, rsvp?.name)
                putBoolean(ARG_IS_SEARCH, isSearch)
            }
        }

        /** The network's people, narrowed by the host's search. */
        @JvmStatic
        fun getNetworkUsersInstance(networkEid: String) = newInstance(UsersCollectionType.NETWORK, networkEid, isSearch = true)
    }
}
