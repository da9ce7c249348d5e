/*
 * Shows one of three task lists, chosen by ListType in the arguments, all backed by one
 * activity-scoped TasksViewModel that keeps a separate collection for each list. onViewCreated
 * wires the adapter, the paging listener and pull-to-refresh, then fetches page 0. Every
 * TasksState goes to onChanged, which picks this list's collection and updates the adapter,
 * indicators, empty text and paging flags. fetch, refresh and deleteTask each switch on the list
 * type to the matching view model method. Row actions open the detail, edit or duplicate screen
 * through the navigation controller, or a delete confirmation dialog.
 */
package com.vallelix.ui.fragments.tasks

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.controller.adapter.delegates.TaskDelegate
import com.vallelix.ui.models.TaskUiModel.TaskItemUiModel
import com.vallelix.util.LoadMoreListener
import com.vallelix.viewmodel.ViewBindingDelegate
import com.vallelix.viewmodel.ViewLifecycleAwareDelegate
import com.vallelix.viewmodel.tasks.TasksState
import com.vallelix.viewmodel.tasks.TasksViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import nl.vallelix.vallelix.databinding.FragmentTasksListBinding

/** One list of the tasks tab: all tasks (single list), my tasks, or the tasks I gave others. */
class TasksListFragment : Fragment(), Observer<TasksState> {

    @Inject
    lateinit var viewModelsFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analyticsWrapper: AnalyticsWrapper

    private lateinit var viewModel: TasksViewModel
    private val binding: FragmentTasksListBinding by ViewBindingDelegate(TasksListFragmentBindingClosure2)
    /**
     * Comes from ViewLifecycleAwareDelegate, so delegates are added to it each time onViewCreated
     * runs.
     */
    private val adapter: DelegatableAdapter by ViewLifecycleAwareDelegate(TasksListFragmentAdapterClosure2)
    private val loadMoreListener: LoadMoreListener by ViewLifecycleAwareDelegate(TasksListFragmentLoadMoreListenerClosure2(this))

    /**
     * Falls back to ALL when the argument is missing; valueOf throws for an unknown name.
     */
    private val listType: ListType
        get() = ListType.valueOf(requireArguments().getString(ARG_LIST_TYPE, ListType.ALL.name))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
    }

    /**
     * The binding delegate supplies the root view, so no inflater call is made here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Activity scope means all three lists share one view model and each state carries every
        // list, so this fragment reads only its own collection.
        viewModel = ViewModelProvider(requireActivity(), viewModelsFactory)[TasksViewModel::class.java]
        adapter.addDelegate(TaskDelegate(::onStatusChanged, ::openTask, ::showItemOptions))
        // The feedback link opens in whatever app handles ACTION_VIEW for that URI.
        adapter.addDelegate(TasksFeedbackDelegate { url -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()))) })
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // The listener is shared with onChanged, which enables, resets and releases it.
        binding.recyclerView.addOnScrollListener(loadMoreListener)
        binding.pullToRefreshLayout.setOnRefreshListener { refresh() }
        viewModel.observeUiState(viewLifecycleOwner, this)
        // Page 0 is requested on every view creation, also when the view model already holds data.
        fetch(0)
    }

    /**
     * Builds a LoadMoreListener whose page number goes straight to fetch.
     */
    internal fun setupLoadMoreListener(): LoadMoreListener = LoadMoreListener { page -> fetch(page) }

    override fun onChanged(state: TasksState?) {
        // A null state is ignored.
        state ?: return
        val collection = when (listType) {
            ListType.ALL -> state.tasksState
            ListType.MINE -> state.myTasksState
            ListType.OTHERS -> state.otherTasksState
        }
        adapter.setItems(collection.tasks)
        binding.pullToRefreshLayout.isRefreshing = collection.isRefreshing
        // The progress bar shows only for a first load (loading, not refreshing, no tasks yet); a
        // refresh shows only the pull indicator.
        binding.progressBar.isVisible = collection.isLoading && !collection.isRefreshing && collection.tasks.isEmpty()
        // Relies on the collection's own isEmpty flag rather than on the size of its task list.
        binding.emptyTextView.isVisible = collection.isEmpty && !collection.isLoading
        // Paging stops at the last page; loadingFinished lets the listener ask for the next page
        // once a load has ended.
        loadMoreListener.isEnabled = !collection.isLastPage
        if (!collection.isLoading) loadMoreListener.loadingFinished()
        // When the state asks for a scroll to the top, paging is reset as well, so counting starts
        // again from the first page.
        collection.scrollToTop.get(state)?.let {
            loadMoreListener.reset()
            binding.recyclerView.scrollToPosition(0)
        }
    }

    private fun fetch(page: Int) = when (listType) {
        ListType.ALL -> viewModel.fetchTasksData(page)
        ListType.MINE -> viewModel.fetchMyTasksData(page)
        ListType.OTHERS -> viewModel.fetchOtherTasksData(page)
    }

    private fun refresh() = when (listType) {
        ListType.ALL -> viewModel.refreshTasksData()
        ListType.MINE -> viewModel.refreshMyTasksData()
        ListType.OTHERS -> viewModel.refreshOtherTasksData()
    }

    private fun onStatusChanged(task: TaskItemUiModel, completed: Boolean) {
        // The same call is made for every list type.
        viewModel.updateTaskStatus(task.taskEid, completed)
    }

    private fun openTask(task: TaskItemUiModel) {
        findNavController().navigate(TasksFragmentDirections.actionToTaskDetailScreen(task.taskEid))
    }

    private fun showItemOptions(task: TaskItemUiModel) {
        TaskItemOptionsFragment.newInstance(task.canEdit, task.canEdit, task.canDelete).apply {
            // The dialog reports the chosen option through this listener, which keeps the task in
            // its closure.
            setListener { option -> onItemOption(task, option) }
        }.show(childFragmentManager, TaskItemOptionsFragment.TAG)
    }

    private fun onItemOption(task: TaskItemUiModel, option: TaskItemOptionsFragment.Option) {
        when (option) {
            TaskItemOptionsFragment.Option.EDIT_TASK ->
                findNavController().navigate(TasksFragmentDirections.actionToCreateTaskScreen(TaskOperation.Edit(task.taskEid)))
            TaskItemOptionsFragment.Option.DUPLICATE_TASK -> findNavController().navigate(
                TasksFragmentDirections.actionToCreateTaskScreen(
                    TaskOperation.Duplicate(task.taskEid, itemType = task.type.type, origin = listType.origin),
                ),
            )
            // The task is deleted only after the user confirms in the dialog.
            TaskItemOptionsFragment.Option.DELETE_TASK -> DeleteTaskConfirmationDialogFragment().apply {
                setListener { deleteTask(task.taskEid) }
            }.show(childFragmentManager, DeleteTaskConfirmationDialogFragment.TAG)
        }
    }

    private fun deleteTask(taskEid: String) = when (listType) {
        ListType.ALL -> viewModel.deleteTask(taskEid)
        ListType.MINE -> viewModel.deleteMyTask(taskEid)
        ListType.OTHERS -> viewModel.deleteOtherTask(taskEid)
    }

    /**
     * Each origin is the label passed along when a task from that list is duplicated.
     */
    enum class ListType(val origin: String) { ALL("Tasks"), MINE("My tasks"), OTHERS("Other tasks") }

    companion object {
        private const val ARG_LIST_TYPE = "listType"

        /**
         * Private; callers get instances through the properties below.
         */
        private fun newInstance(type: ListType) = TasksListFragment().apply {
            arguments = Bundle().apply { putString(ARG_LIST_TYPE, type.name) }
        }

        /**
         * Each read builds a new fragment with its own arguments.
         */
        val tasksInstance: TasksListFragment get() = newInstance(ListType.ALL)
        val myTasksInstance: TasksListFragment get() = newInstance(ListType.MINE)
        val othersInstance: TasksListFragment get() = newInstance(ListType.OTHERS)
    }
}
