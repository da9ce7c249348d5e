/*
 * Shows a list of files in a RecyclerView driven by FilesListViewModel. The fragment observes
 * FilesListState, renders the rows and the progress and empty views, and reacts to the state's
 * one-time events. User input goes back as view model calls: row taps, scrolling near the end to
 * load the next page, and the back button, which is enabled only while the state allows going
 * back. In search mode it also follows the activity's SearchViewModel and reloads for each search
 * state. Opening a folder from the results pushes a non-search instance onto the back stack.
 */
package com.vallelix.feature.file.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.feature.file.detail.FullscreenImageActivity
import com.vallelix.feature.search.SearchViewModel
import com.vallelix.ui.state.search.SearchUiState
import com.vallelix.error.ErrorHandler
import com.vallelix.util.PermissionUtil
import dagger.android.support.AndroidSupportInjection
import nl.vallelix.mytao.R
import javax.inject.Inject

/** A folder's files (or the recent files), with folder navigation; in search mode the files matching the query. */
class FilesListFragment : Fragment(), Observer<FilesListState> {

    /**
     * Set by injection in onCreate, which must happen before the view model is requested.
     */
    @Inject
    lateinit var viewModelsFactory: ViewModelProvider.Factory

    private lateinit var viewModel: FilesListViewModel
    /**
     * The lambda reads viewModel only when a row is clicked, and onCreate has set it by then.
     */
    private val adapter = FilesAdapter { viewModel.fileClicked(it) }
    private var title: TextView? = null
    private var empty: TextView? = null
    private var progress: ProgressBar? = null

    /**
     * Starts disabled. onChanged enables it from canGoBack, so at the root the system back leaves
     * the screen.
     */
    private val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            viewModel.back()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // One ViewModel per list: the folder's key distinguishes the pager's tabs
        viewModel = ViewModelProvider(this, viewModelsFactory).get(FilesListViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_files_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title = view.findViewById(R.id.files_list_folder_title)
        empty = view.findViewById(R.id.files_list_empty)
        progress = view.findViewById(R.id.files_list_progress)
        val list = view.findViewById<RecyclerView>(R.id.files_list_recycler_view)
        val layoutManager = LinearLayoutManager(requireContext())
        list.layoutManager = layoutManager
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Fires on every scroll once the last visible row is within three of the end. For
                // example, with 20 items row 17 triggers it, since 17 >= 20 - 3. loadMore itself
                // drops calls while a page is loading or when there are no more pages.
                if (layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 3) viewModel.loadMore()
            }
        })
        // Tied to the view's lifecycle, so the callback is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        viewModel.observeUiState(viewLifecycleOwner, this)

        // newInstance always sets this argument; if it is missing, !! fails at once.
        val folderEid = requireArguments().getString(ARG_FOLDER_EID)!!
        val isSearch = requireArguments().getBoolean(ARG_IS_SEARCH)
        // Loading starts only on a first creation with an empty list, so returning from the back
        // stack keeps the loaded rows. In search mode this only sets the folder, and the search
        // observer below triggers the loads.
        if (savedInstanceState == null && viewModel.uiState.value?.files.isNullOrEmpty()) {
            if (isSearch) viewModel.postAction(FilesListAction.ChangeParentFolder(folderEid)) else viewModel.openFolder(folderEid)
        }
        if (isSearch) {
            // Taken from the activity, so the fragments of that activity share it. A Search state
            // loads its term, and any other state loads without a query.
            ViewModelProvider(requireActivity(), viewModelsFactory).get(SearchViewModel::class.java)
                .observeUiState(viewLifecycleOwner) { state ->
                    when (state) {
                        is SearchUiState.Search -> viewModel.load(state.searchTerm)
                        else -> viewModel.load(null)
                    }
                }
        }
    }

    override fun onChanged(state: FilesListState) {
        state.error.get(state)?.let { ErrorHandler.handleError(requireActivity(), it) }
        state.permissionNeeded.get(state)?.let { PermissionUtil.ensureStoragePermission(requireActivity()) }
        state.downloadStarted.get(state)?.let {
            Toast.makeText(requireContext(), R.string.FILE_DOWNLOAD_STARTED, Toast.LENGTH_SHORT).show()
        }
        state.openImages.get(state)?.let {
            startActivity(FullscreenImageActivity.getStartIntent(requireContext(), it.index, it.urls, it.titles))
        }
        // Replaces this fragment in its own container with a non-search list of that folder. The
        // back stack entry returns to the search results.
        state.openFolderFromSearch.get(state)?.let { (eid, _) ->
            parentFragmentManager.beginTransaction()
                .replace(id, newInstance(eid, false))
                .addToBackStack(null)
                .commit()
        }
        backCallback.isEnabled = state.canGoBack
        title?.visibility = if (state.folderName != null) View.VISIBLE else View.GONE
        title?.text = state.folderName
        // The progress bar shows only while loading with no rows, so the list stays visible while
        // later pages load. The empty text shows only once loading has ended with no rows.
        progress?.visibility = if (state.loading && state.files.isEmpty()) View.VISIBLE else View.GONE
        empty?.visibility = if (!state.loading && state.files.isEmpty()) View.VISIBLE else View.GONE
        adapter.submit(state.files)
    }

    private class FilesAdapter(private val onClick: (FileItemUiModel) -> Unit) : RecyclerView.Adapter<FilesAdapter.Holder>() {
        private var items: List<FileItemUiModel> = emptyList()

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val name: TextView = view.findViewById(R.id.file_item_name)
            val subtitle: TextView = view.findViewById(R.id.file_item_subtitle)
            val path: TextView = view.findViewById(R.id.file_item_path)
        }

        fun submit(files: List<FileItemUiModel>) {
            // An equal list, by data class equality, skips the refresh; any other list redraws
            // every row.
            if (files == items) return
            items = files
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.row_item_file, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.name.text = item.name
            holder.subtitle.text = item.subtitle
            holder.path.text = item.path
            holder.path.visibility = if (item.path.isEmpty()) View.GONE else View.VISIBLE
            // Set on every bind, so a recycled row reports the item that is bound to it now.
            holder.itemView.setOnClickListener { onClick(item) }
        }

        override fun getItemCount() = items.size
    }

    companion object {
        private const val ARG_FOLDER_EID = "FOLDER_EID"
        private const val ARG_IS_SEARCH = "IS_SEARCH"

        @JvmStatic
        fun newInstance(folderEid: String, isSearch: Boolean) = FilesListFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_FOLDER_EID, folderEid)
                putBoolean(ARG_IS_SEARCH, isSearch)
            }
        }
    }
}
