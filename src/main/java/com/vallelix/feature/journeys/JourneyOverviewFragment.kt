/*
 * Shows the journey list. onCreate injects the view-model factory, which onViewCreated then needs.
 * onViewCreated attaches the adapter with the card delegate, gets the view model, subscribes to
 * its state and starts the fetch. Each state that arrives reports any error and replaces the list
 * items.
 */
package com.vallelix.feature.journeys

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.error.ErrorHandler
import com.vallelix.ui.state.UiStateRender
import com.vallelix.viewmodel.ViewBindingDelegate
import com.vallelix.viewmodel.ViewLifecycleAwareDelegate

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import nl.vallelix.vallelix.databinding.FragmentJourneyOverviewBinding

class JourneyOverviewFragment : Fragment(), UiStateRender<JourneyOverviewState>, Observer<JourneyOverviewState> {

    private val binding: FragmentJourneyOverviewBinding by ViewBindingDelegate(FragmentJourneyOverviewBinding::inflate)
    /**
     * The adapter is built by the lambda through ViewLifecycleAwareDelegate rather than held in a
     * plain field.
     */
    private val adapter: DelegatableAdapter by ViewLifecycleAwareDelegate { DelegatableAdapter() }
    private lateinit var viewModel: JourneyOverviewViewModel

    @Inject lateinit var viewModelsFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
    }

    /**
     * The view returned is the root of the binding created by ViewBindingDelegate; the inflater
     * and container passed in are not used.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.listJourneys.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@JourneyOverviewFragment.adapter
        }
        // The card delegate must be registered before the first state sets items.
        adapter.addDelegate(JourneyCardAdapterDelegate())
        initViewModel()
        // Observing with viewLifecycleOwner stops updates once the fragment's view is destroyed.
        viewModel.observeUiState(viewLifecycleOwner, this)
        viewModel.fetchJourneys()
    }

    override fun onChanged(state: JourneyOverviewState?) {
        state?.let {
            // Any error returned for this state is handed to ErrorHandler, and the journeys are
            // set afterwards either way.
            it.error.get(it)?.let { error -> ErrorHandler.handleError(requireActivity(), error) }
            adapter.setItems(it.journeys)
        }
    }

    private fun initViewModel() {
        // Using the activity as the owner keeps one shared view model instance across fragment
        // view recreations.
        viewModel = ViewModelProvider(requireActivity(), viewModelsFactory).get(JourneyOverviewViewModel::class.java)
    }
}
