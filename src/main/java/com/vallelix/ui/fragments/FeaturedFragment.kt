/*
 * Shows featured links and files for the network, or for one group when the groupEid argument is
 * set. FeaturedViewModelCo is set up in onCreate and loads data only on first creation or on
 * pull-to-refresh. The fragment observes the state itself and feeds the list, the refresh spinner,
 * the empty view and events such as opening a URL or download toasts. The inner adapter flattens
 * links and files into one row list, with a header string before each non-empty section, and row
 * taps go back to the ViewModel.
 */
package com.vallelix.ui.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.ui.models.FileUiModel
import com.vallelix.viewmodel.featured.FeaturedState
import com.vallelix.viewmodel.featured.FeaturedViewModelCo
import com.vallelix.viewmodel.featured.LinkUiModel
import com.vallelix.viewmodel.viewBinding
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import nl.vallelix.mytao.R
import nl.vallelix.vallelix.databinding.FragmentFeaturedBinding

/** The featured (spotlight) links and files of the network, or of a group when the argument "groupEid" is set. */
class FeaturedFragment : Fragment(), Observer<FeaturedState> {

    @Inject lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    private val binding: FragmentFeaturedBinding by viewBinding(FragmentFeaturedBinding::inflate)
    private lateinit var viewModel: FeaturedViewModelCo
    private val adapter = FeaturedAdapter()

    /**
     * Null when there are no arguments or no group eid, which means the network-wide list.
     */
    private val groupEid: String? get() = arguments?.getString(ARG_GROUP_EID)

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelProviderFactory).get(FeaturedViewModelCo::class.java)
        // Initialised on every creation, but data is loaded only when there is no saved state.
        viewModel.initialize(groupEid)
        if (savedInstanceState == null) viewModel.loadData(groupEid)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.featuredList.layoutManager = LinearLayoutManager(requireContext())
        binding.featuredList.adapter = adapter
        binding.featuredRefresh.setOnRefreshListener { viewModel.loadData(groupEid) }
        // The fragment itself is the observer, so state arrives in onChanged.
        viewModel.observeUiState(viewLifecycleOwner, this)
    }

    override fun onChanged(state: FeaturedState?) {
        // A null state is ignored.
        state ?: return
        binding.featuredRefresh.isRefreshing = state.isLoading
        adapter.setItems(state.links, state.files)
        // The empty view appears only after loading ends with nothing to show, and its text tells
        // an error apart from a plain empty result.
        binding.featuredEmpty.isVisible = !state.isLoading && state.isEmpty
        binding.featuredEmpty.setText(if (state.isError) R.string.FEATURED_ERROR else R.string.FEATURED_EMPTY)
        state.navigateToUrl.get(state)?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
        state.nonValidUrl.get(state)?.let { toast(getString(R.string.FEATURED_INVALID_URL, it)) }
        state.fileDownloadStarted.get(state)?.let { toast(getString(R.string.FILE_DOWNLOAD_STARTED)) }
        state.fileDownloadFailed.get(state)?.let { toast(getString(R.string.FEATURED_DOWNLOAD_FAILED)) }
    }

    private fun toast(text: String) = Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()

    private inner class FeaturedAdapter : RecyclerView.Adapter<FeaturedAdapter.Row>() {
        private var rows: List<Any> = emptyList()

        // For example, two links and no files give three rows: the links header string, then both
        // links. The files header is added only when files exist.
        fun setItems(links: List<LinkUiModel>, files: List<FileUiModel>) {
            rows = buildList {
                if (links.isNotEmpty()) add(getString(R.string.FEATURED_LINKS))
                addAll(links)
                if (files.isNotEmpty()) add(getString(R.string.FEATURED_FILES))
                addAll(files)
            }
            // The whole list is rebound, since rows have no stable ids or diffing.
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = rows.size

        // One layout serves headers and items alike.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row =
            Row(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

        override fun onBindViewHolder(holder: Row, position: Int) = holder.bind(rows[position])

        inner class Row(view: View) : RecyclerView.ViewHolder(view) {
            private val title: TextView = view.findViewById(android.R.id.text1)
            private val detail: TextView = view.findViewById(android.R.id.text2)

            fun bind(row: Any) {
                // Headers are plain strings and fall to the else branch: title only, no detail and
                // no tap.
                when (row) {
                    is LinkUiModel -> show(row.title, row.url) { viewModel.openLink(row) }
                    is FileUiModel -> show(row.title, row.dateModified) { viewModel.downloadFile(row) }
                    else -> show(row.toString(), null, null)
                }
            }

            private fun show(text: String, detailText: String?, onClick: (() -> Unit)?) {
                title.text = text
                detail.text = detailText
                detail.isVisible = detailText != null
                // A null onClick clears any listener left on a recycled row, so a header reusing
                // an item's row is not tappable.
                itemView.setOnClickListener(onClick?.let { click -> View.OnClickListener { click() } })
            }
        }
    }

    companion object {
        const val ARG_GROUP_EID = "groupEid"
    }
}
