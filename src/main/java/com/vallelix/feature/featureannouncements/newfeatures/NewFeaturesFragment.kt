/*
 * Lists the network's feature announcements through NewFeaturesViewModel, with pull-to-refresh and
 * paging when the list reaches its end. loadedPages and pageRequested track paging here: reload
 * resets to one page, reaching the bottom asks loadMore for page index loadedPages, and onChanged
 * counts that page once a non-loading state without error arrives. Each state replaces the
 * adapter's whole list. Tapping a row opens FeatureAnnouncementsActivity for that announcement.
 */
package com.vallelix.feature.featureannouncements.newfeatures

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.error.ErrorHandler
import com.vallelix.feature.featureannouncements.FeatureAnnouncementsActivity
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.viewBinding
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import nl.vallelix.vallelix.databinding.FragmentNewFeaturesBinding

/** The network's feature announcements ("what's new"), newest first, a page at a time; a tap shows its slides. */
class NewFeaturesFragment : Fragment(), Observer<NewFeaturesState> {

    @Inject lateinit var viewModelProviderFactory: ViewModelProvider.Factory
    @Inject lateinit var sharedStorageUtils: SharedStorageUtils

    private val binding: FragmentNewFeaturesBinding by viewBinding(FragmentNewFeaturesBinding::inflate)
    private lateinit var viewModel: NewFeaturesViewModel
    /**
     * The adapter is created once per fragment and attached again to each new view.
     */
    private val adapter = NewFeaturesAdapter()
    /**
     * Holds the latest state for the scroll listener; until the first state arrives it is null and
     * the listener does nothing.
     */
    private var state: NewFeaturesState? = null
    private var loadedPages = 0
    private var pageRequested = false

    /**
     * Falls back to an empty string when no network is stored.
     */
    private val networkEid: String get() = sharedStorageUtils.networkEid.orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelProviderFactory).get(NewFeaturesViewModel::class.java)
        // subscribe and the first load run in onCreate, so they happen once per fragment instance,
        // not on each new view.
        viewModel.subscribe(networkEid)
        reload()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.newFeaturesList.layoutManager = LinearLayoutManager(requireContext())
        binding.newFeaturesList.adapter = adapter
        binding.newFeaturesRefresh.setOnRefreshListener { reload() }
        binding.newFeaturesList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val current = state ?: return
                // canScrollVertically(1) is false at the bottom of the list. pageRequested blocks
                // repeat requests while scroll events keep firing. For example, after a reload
                // loadedPages is 1, so the call is loadMore(networkEid, 1).
                if (!recyclerView.canScrollVertically(1) && !pageRequested && !current.isLoading && !current.isLastPage) {
                    pageRequested = true
                    viewModel.loadMore(networkEid, loadedPages)
                }
            }
        })
        viewModel.observeUiState(viewLifecycleOwner, this)
    }

    private fun reload() {
        viewModel.load(networkEid)
        // A refresh counts as one loaded page and drops tracking of any pending page request.
        loadedPages = 1
        pageRequested = false
    }

    override fun onChanged(newState: NewFeaturesState?) {
        newState ?: return
        state = newState
        binding.newFeaturesRefresh.isRefreshing = newState.isLoading
        // The empty view shows only once loading has ended with no items.
        binding.newFeaturesEmpty.isVisible = !newState.isLoading && newState.newFeatures.isEmpty()
        adapter.items = newState.newFeatures
        // The error is read once here and reused below for the error handler.
        val error = newState.error.get(newState)
        // The first non-loading state after a request ends it; on error loadedPages stays put, so
        // the next scroll to the bottom asks for the same page.
        if (pageRequested && !newState.isLoading) {
            if (error == null) loadedPages++
            pageRequested = false
        }
        error?.let { ErrorHandler.handleError(requireActivity(), it) }
    }

    private inner class NewFeaturesAdapter : RecyclerView.Adapter<NewFeaturesAdapter.Row>() {
        var items: List<NewFeatureUiModel> = emptyList()
            set(value) {
                field = value
                // Each new list redraws every row.
                notifyDataSetChanged()
            }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Row(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

        override fun onBindViewHolder(holder: Row, position: Int) {
            val item = items[position]
            holder.itemView.findViewById<TextView>(android.R.id.text1).text = item.name
            holder.itemView.findViewById<TextView>(android.R.id.text2).text = item.releaseDate
            holder.itemView.setOnClickListener {
                // networkEid is read at click time.
                startActivity(FeatureAnnouncementsActivity.getIntent(requireContext(), networkEid, item.eid))
            }
        }

        inner class Row(view: View) : RecyclerView.ViewHolder(view)
    }
}
