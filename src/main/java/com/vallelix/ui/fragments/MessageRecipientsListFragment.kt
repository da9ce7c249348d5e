/*
 * Lists the users and groups a message was sent to, page by page and with pull-to-refresh, and a
 * tap opens the profile or the group. onCreate starts MessageRecipientsListViewModel with the
 * network and message eids from the arguments. The state observer in onViewCreated copies the
 * items into the fragment's field, which the inner adapter reads, and replaces the scroll listener
 * so the load-more check uses the newest state. Refresh and load-more both call the same view
 * model with the same two eids.
 */
package com.vallelix.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.vallelix.error.ErrorHandler
import com.vallelix.feature.user.profile.UserActivity
import com.vallelix.module.data.model.domain.RecipientModel
import com.vallelix.ui.activities.GroupActivity
import com.vallelix.ui.models.RecipientItemUiModel
import com.vallelix.viewmodel.recipients.MessageRecipientsListViewModel
import dagger.android.support.AndroidSupportInjection
import nl.vallelix.mytao.R
import javax.inject.Inject

/** The audience of an update: the users and groups it was sent to; a row opens the profile or the group. */
class MessageRecipientsListFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: MessageRecipientsListViewModel
    /**
     * Shared by the observer and the adapter; it has to be assigned before notifyDataSetChanged so
     * the rebind sees the new list.
     */
    private var items: List<RecipientItemUiModel> = emptyList()

    /**
     * Both throw if the argument is absent; newInstance always sets both keys.
     */
    private val networkEid get() = requireArguments().getString(ARG_NETWORK_EID)!!
    private val messageEid get() = requireArguments().getString(ARG_MESSAGE_EID)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(MessageRecipientsListViewModel::class.java)
        // Runs on every onCreate, also when the provider returns a view model kept from before the
        // fragment was recreated.
        viewModel.init(networkEid, messageEid)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_user_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val refresh = view.findViewById<SwipeRefreshLayout>(R.id.user_list_swipe_refresh)
        val empty = view.findViewById<TextView>(R.id.user_list_empty)
        val list = view.findViewById<RecyclerView>(R.id.user_list_recycler_view)
        val layoutManager = LinearLayoutManager(requireContext())
        val adapter = RecipientsAdapter()
        list.layoutManager = layoutManager
        list.adapter = adapter
        // Reloads from the start with the same eids that init received.
        refresh.setOnRefreshListener { viewModel.loadData(networkEid, messageEid) }
        viewModel.observeUiState(viewLifecycleOwner) { state ->
            state.error.get(state)?.let { ErrorHandler.handleError(requireActivity(), it) }
            // A single flag drives the spinner for the first load and for later pages.
            refresh.isRefreshing = state.isLoading
            // Shown only once loading has ended with no recipients.
            empty.visibility = if (!state.isLoading && state.items.isEmpty()) View.VISIBLE else View.GONE
            items = state.items
            // Rebinds the whole list, with no diffing.
            adapter.notifyDataSetChanged()
            // The new listener captures this state's isLoading and isLastPage, so listeners from
            // older states are cleared first; this also removes any other scroll listener on this
            // list.
            list.clearOnScrollListeners()
            list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // With 30 items, the next page is requested once row 27 or later is visible,
                    // and never while loading or after the last page; the current count is passed
                    // as the offset.
                    if (!state.isLoading && !state.isLastPage && layoutManager.findLastVisibleItemPosition() >= items.size - 3) {
                        viewModel.loadMore(networkEid, messageEid, items.size)
                    }
                }
            })
        }
    }

    private inner class RecipientsAdapter : RecyclerView.Adapter<RecipientsAdapter.Holder>() {
        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val name: TextView = view.findViewById(R.id.user_item_name)
            val subtitle: TextView = view.findViewById(R.id.user_item_job_title)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.row_item_user, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.name.text = item.name
            // The job-title line of the shared row layout is always hidden here.
            holder.subtitle.visibility = View.GONE
            holder.itemView.setOnClickListener {
                // Recipient types other than USER and GROUP do nothing on tap.
                when (item.type) {
                    RecipientModel.Type.USER -> startActivity(UserActivity.getStartIntent(requireContext(), networkEid, item.eid))
                    RecipientModel.Type.GROUP -> startActivity(GroupActivity.getStartIntent(requireContext(), networkEid, item.eid))
                    else -> Unit
                }
            }
        }

        override fun getItemCount() = items.size
    }

    companion object {
        private const val ARG_NETWORK_EID = "NETWORK_EID"
        private const val ARG_MESSAGE_EID = "MESSAGE_EID"

        @JvmStatic
        fun newInstance(networkEid: String, messageEid: String) = MessageRecipientsListFragment().apply {
            // Both eids are required; the getters above fail without them.
            arguments = bundleOf(ARG_NETWORK_EID to networkEid, ARG_MESSAGE_EID to messageEid)
        }
    }
}
