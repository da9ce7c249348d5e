/*
 * Shows every hit of one search category for the current query, with a load-more button and a
 * feedback button. The fragment forwards taps and queries to GlobalSearchDrilldownViewModel and
 * redraws from each state it delivers. One-time navigation and error values are taken from each
 * state and acted on. The network comes from shared storage, while the category and first query
 * come from the arguments set by newInstance.
 */
package com.vallelix.feature.search.global.drilldown

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.extensions.setVisible
import com.vallelix.feature.search.global.SearchItemUiModel
import com.vallelix.feature.search.global.SearchNavigationHandler
import com.vallelix.feature.search.global.adapter.SearchItemDelegate
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.util.SharedStorageUtils
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import nl.vallelix.vallelix.databinding.FragmentGlobalSearchDrilldownBinding

/** All hits of one category for a query, page by page. */
class GlobalSearchDrilldownFragment : Fragment(), Observer<GlobalSearchDrilldownState> {

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analyticsWrapper: AnalyticsWrapper

    private lateinit var viewModel: GlobalSearchDrilldownViewModel
    private lateinit var networkEid: String
    private lateinit var type: SearchItemUiModel.SearchItemType
    /**
     * Null outside the view's lifetime. onDestroyView clears it so the fragment does not hold on
     * to old views.
     */
    private var binding: FragmentGlobalSearchDrilldownBinding? = null
    /**
     * Created with the fragment, not the view, so it outlives view recreation.
     */
    private val adapter = DelegatableAdapter()

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the injected fields are ready for the lifecycle
        // calls that follow.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentGlobalSearchDrilldownBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if no network is stored, so this screen needs a selected network.
        networkEid = sharedStorageUtils.networkEid!!
        type = requireArguments().getSerializable(ARG_TYPE) as SearchItemUiModel.SearchItemType
        viewModel = ViewModelProvider(this, viewModelFactory).get(GlobalSearchDrilldownViewModel::class.java)

        adapter.addDelegate(SearchItemDelegate { viewModel.onItemClicked(it, networkEid) })
        binding!!.resultsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.resultsRecyclerView.adapter = adapter
        binding!!.loadMoreButton.setOnClickListener { viewModel.loadMore(networkEid, type) }
        binding!!.feedbackButton.setOnClickListener { viewModel.onFeedbackClicked() }

        // Starts the view model only on first creation. After recreation the view model already
        // holds the query and results.
        if (savedInstanceState == null) viewModel.start(networkEid, type, requireArguments().getString(ARG_QUERY))
        // Observes with the view's lifecycle, so updates stop when the view is destroyed.
        viewModel.observeUiState(viewLifecycleOwner, this)
    }

    /**
     * Needs viewModel, which is set in onViewCreated, so calling this earlier throws.
     */
    fun submitQuery(query: String?) = viewModel.submitQuery(query)

    override fun onChanged(state: GlobalSearchDrilldownState?) {
        // Ignores states that arrive without a view.
        val binding = binding ?: return
        state ?: return
        // Re-sets the list only when it actually changed.
        if (adapter.items != state.items) adapter.setItems(state.items)
        // For example "Users (12)". An empty title hides the count as well.
        binding.titleTextView.text = if (state.title.isEmpty()) "" else "${state.title} (${state.numberOfHits})"
        binding.progressBar.setVisible(state.isLoading)
        // The empty text stays hidden while a load is running.
        binding.emptyTextView.setVisible(state.isEmpty && !state.isLoading)
        binding.loadMoreButton.setVisible(state.hasMore && !state.isLoading)
        binding.feedbackButton.setVisible(state.isFeedbackActive)
        // Navigation and error are one-time values taken with this state, so each one acts only
        // once.
        state.navigateTo.get(state)?.let {
            SearchNavigationHandler(analyticsWrapper).handleNavigation(it, networkEid, requireContext())
        }
        // Falls back to the throwable's toString when it has no message.
        state.error.get(state)?.let { Toast.makeText(requireContext(), it.message ?: it.toString(), Toast.LENGTH_SHORT).show() }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_TYPE = "search_item_type"
        private const val ARG_QUERY = "search_query"

        @JvmStatic
        fun newInstance(type: SearchItemUiModel.SearchItemType, query: String?) = GlobalSearchDrilldownFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_TYPE, type)
                putString(ARG_QUERY, query)
            }
        }
    }
}
