/*
 * Shows the search results screen. It wires two delegate-driven lists to a view model shared with
 * the hosting activity: a vertical one for results and suggestions and a horizontal one for filter
 * pills. Clicks go to that view model as actions, and the views are redrawn on each emitted state.
 * Order matters: injection runs in onAttach, and adapters and listeners are set up before
 * subscribe and observeUiState, so the first state finds a ready view. The binding exists only
 * between onCreateView and onDestroyView, and onChanged ignores states that arrive outside that
 * window.
 */
package com.vallelix.feature.search.global.results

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
import com.vallelix.feature.search.global.FilterPillUiModel
import com.vallelix.feature.search.global.SearchShowAllSectionUiModel
import com.vallelix.feature.search.global.SearchTitleSectionUiModel
import com.vallelix.feature.search.global.adapter.SearchItemDelegate
import com.vallelix.feature.search.global.adapter.SearchSuggestionItemDelegate
import com.vallelix.feature.search.global.adapter.SearchSuggestionQueryHeaderDelegate
import com.vallelix.feature.search.global.adapter.SearchTextRowDelegate
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.util.SharedStorageUtils
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import nl.vallelix.vallelix.databinding.FragmentGlobalSearchResultsBinding

/** The results of the global search: suggestions while typing, hits per category once submitted. */
class GlobalSearchResultsFragment : Fragment(), Observer<GlobalSearchResultsState> {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    @Inject
    lateinit var analyticsWrapper: AnalyticsWrapper

    /**
     * Fetched from the activity's ViewModelProvider, so other fragments of the same activity get
     * this same instance and its state.
     */
    private lateinit var viewModel: GlobalSearchResultsViewModel
    private var binding: FragmentGlobalSearchResultsBinding? = null
    private val resultsAdapter = DelegatableAdapter()
    private val filtersAdapter = DelegatableAdapter()
    /**
     * The last list handed to resultsAdapter. Comparing against it skips rebuilding the rows and
     * the scroll to top when a state changes only loading, filters or one-shot fields.
     */
    private var shownItems: List<Any> = emptyList()

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        GlobalSearchResultsFragmentBindingClosure2(inflater).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read once here, then captured by the click handlers and the subscribe call below.
        val networkEid = sharedStorageUtils.networkEid!!
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(GlobalSearchResultsViewModel::class.java)

        resultsAdapter
            .addDelegate(SearchItemDelegate { viewModel.onItemClicked(it, networkEid) })
            .addDelegate(SearchSuggestionItemDelegate { suggestion, _ -> viewModel.onSuggestionClicked(suggestion) })
            .addDelegate(SearchSuggestionQueryHeaderDelegate { viewModel.submitQuery(it) })
            .addDelegate(SearchTextRowDelegate(SearchTitleSectionUiModel::class.java, true, { it.text }))
            .addDelegate(SearchTextRowDelegate(SearchShowAllSectionUiModel::class.java, false, { it.text }) { viewModel.onShowAllClicked(it.type) })
        filtersAdapter.addDelegate(SearchTextRowDelegate(FilterPillUiModel::class.java, false, { it.text }) { viewModel.onFilterClicked(it) })

        binding!!.resultsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.resultsRecyclerView.adapter = resultsAdapter
        binding!!.filtersRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding!!.filtersRecyclerView.adapter = filtersAdapter
        binding!!.feedbackButton.setOnClickListener { viewModel.onFeedbackClicked() }

        // subscribe posts both Subscribe and Load for this network. Observing starts right after,
        // tied to the view lifecycle, so updates stop with the view.
        viewModel.subscribe(networkEid)
        viewModel.observeUiState(viewLifecycleOwner, this)
    }

    override fun onChanged(state: GlobalSearchResultsState?) {
        val binding = binding ?: return
        state ?: return
        if (shownItems != state.items) {
            shownItems = state.items
            resultsAdapter.setItems(state.items)
            // Scrolls only when the state asks for it and there is a row to target, since an empty
            // list has no position 0.
            if (state.scrollContext.shouldScrollToTop() && state.items.isNotEmpty()) {
                binding.resultsRecyclerView.layoutManager?.startSmoothScroll(
                    GlobalSearchResultsFragmentSmoothScrollerClosure2x1(requireContext()).apply { targetPosition = 0 }
                )
            }
        }
        if (filtersAdapter.items != state.filters) filtersAdapter.setItems(state.filters)
        // Filter pills show only for a non-blank query whose list holds real results. A list made
        // only of suggestion rows, as while typing, hides them.
        binding.filtersRecyclerView.setVisible(!state.query.isNullOrBlank() && state.items.any { it !is com.vallelix.feature.search.global.SuggestionUiModel && it !is com.vallelix.feature.search.global.SuggestionQueryUiModel })
        binding.progressBar.setVisible(state.isLoading)
        binding.feedbackButton.setVisible(state.isFeedbackActive && !state.query.isNullOrBlank())
        // The empty message waits until loading ends, so it does not flash while results are still
        // coming.
        binding.emptyTextView.setVisible(state.isEmpty && !state.isLoading)
        state.error.get(state)?.let { Toast.makeText(requireContext(), it.message ?: it.toString(), Toast.LENGTH_SHORT).show() }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance() = GlobalSearchResultsFragment()
    }
}
