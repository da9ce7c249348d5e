/*
 * Shows one task from a TaskDetailViewModel and offers edit, duplicate and delete through an
 * options sheet. onViewCreated creates the view model and wires the attachment list,
 * pull-to-refresh and the status check box, then observes state and starts loading by the task
 * eid. onChanged handles one-shot effects first (errors, deletion, analytics, toasts, navigation),
 * then the spinners and the task. render redraws only when the task differs from the last one
 * drawn. That last task also decides whether the options menu exists and is passed to the chosen
 * option.
 */
package com.vallelix.ui.fragments.tasks

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.controller.adapter.delegates.TaskAttachmentDelegate
import com.vallelix.controller.adapter.delegates.renderers.BodyRenderer
import com.vallelix.error.ErrorHandler
import com.vallelix.ui.activities.ActivityConfiguration
import com.vallelix.ui.models.TaskDetailUiModel
import com.vallelix.ui.navigation.toIntent
import com.vallelix.ui.view.FabState
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.BridgeViewModel
import com.vallelix.viewmodel.FragmentBridgeViewModel
import com.vallelix.viewmodel.ViewBindingDelegate
import com.vallelix.viewmodel.ViewLifecycleAwareDelegate
import com.vallelix.viewmodel.tasks.TaskDetailState
import com.vallelix.viewmodel.tasks.TaskDetailViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import nl.vallelix.mytao.R
import nl.vallelix.vallelix.databinding.FragmentTaskDetailBinding

/** A task: status, assignee, completion, due date, tags, description and attachments; edit, duplicate, delete. */
class TaskDetailFragment : Fragment(), Observer<TaskDetailState> {

    @Inject
    lateinit var viewModelsFactory: ViewModelProvider.Factory

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    @Inject
    lateinit var analyticsWrapper: AnalyticsWrapper

    /**
     * Created in onViewCreated, scoped to the fragment.
     */
    lateinit var viewModel: TaskDetailViewModel
    private val args by NavArgsLazy(TaskDetailFragmentArgs::class, TaskDetailFragmentSpecialInlinedNavArgsClosure(this))
    private val binding by ViewBindingDelegate(TaskDetailFragmentBindingClosure2)
    private val attachmentsAdapter by ViewLifecycleAwareDelegate(TaskDetailFragmentAttachmentsAdapterClosure2)
    /**
     * The last task rendered. It is null until the first task arrives and is reset with each new
     * view.
     */
    private var task: TaskDetailUiModel? = null
    /**
     * True while render sets the check box, so the listener does not send that programmatic change
     * back as a status update.
     */
    private var isRendering = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        if (activity is BridgeViewModel) {
            ViewModelProvider(activity, viewModelsFactory)[FragmentBridgeViewModel::class.java].updateActivityConfiguration(
                R.id.taskDetailScreen,
                ActivityConfiguration(getString(R.string.TASK_DETAIL_TITLE), 0f, FabState.NONE, false, false),
            )
        }
        viewModel = ViewModelProvider(this, viewModelsFactory)[TaskDetailViewModel::class.java]
        // Taps on an attachment go to the view model.
        attachmentsAdapter.addDelegate(TaskAttachmentDelegate { viewModel.onFileClicked(it) })
        binding.attachmentsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.attachmentsRecyclerView.adapter = attachmentsAdapter
        binding.pullToRefreshLayout.setOnRefreshListener { viewModel.refresh() }
        binding.taskStatusCheckBox.setOnCheckedChangeListener { _, checked ->
            if (!isRendering) viewModel.updateStatus(checked)
        }
        // Clearing the last task makes render fill a recreated view even when the task is
        // unchanged.
        task = null
        viewModel.observeUiState(viewLifecycleOwner, this)
        viewModel.start(args.taskEid)
    }

    override fun onChanged(state: TaskDetailState?) {
        state ?: return
        // Each get(state) yields null when there is nothing to act on.
        state.error.get(state)?.let { ErrorHandler.handleError(requireActivity(), it) }
        // A deleted task leaves the screen, and the rest of this state is skipped.
        state.taskDeleted.get(state)?.let {
            findNavController().navigateUp()
            return
        }
        // sendTaskDetailAnalytics may itself be null.
        state.sendTaskDetailAnalytics?.get(state)?.let { analyticsWrapper.logEvent(Event.SimpleEvent("[TM] View task detail")) }
        state.showSnackbar.get(state)?.let { Toast.makeText(requireContext(), R.string.TASK_DETAIL_DOWNLOAD_STARTED, Toast.LENGTH_SHORT).show() }
        state.requestStoragePermission.get(state)?.let {
            Toast.makeText(requireContext(), R.string.TASK_DETAIL_STORAGE_PERMISSION, Toast.LENGTH_LONG).show()
        }
        // Without a stored network eid, nothing is opened.
        state.navigateTo.get(state)?.let { navigateTo ->
            sharedStorageUtils.networkEid?.let { navigateTo.toIntent(requireContext(), it) }?.let(::startActivity)
        }
        // The full spinner shows only while loading with no task yet; later loads use the
        // pull-to-refresh indicator.
        binding.progressBar.isVisible = state.isLoading && state.task == null
        binding.pullToRefreshLayout.isRefreshing = state.isRefreshing
        state.task?.let(::render)
    }

    private fun render(task: TaskDetailUiModel) {
        // Compares by equals. An equal task is still stored, then render returns early.
        val changed = this.task != task
        this.task = task
        if (!changed) return
        // The menu depends on the task's permissions, so it is rebuilt on each change.
        requireActivity().invalidateOptionsMenu()
        with(binding) {
            taskStatusCheckBox.text = task.title
            isRendering = true
            taskStatusCheckBox.isChecked = task.isCompleted
            isRendering = false
            taskStatusCheckBox.isEnabled = task.isAllowedToChangeStatus
            authorTextView.text = task.authorName
            dateCreatedTextView.text = task.dateCreated
            assigneeNameTextView.text = task.assignedToLabel
            assigneesCompletedByTextView.isVisible = task.isShowSplitTask
            assigneesCompletedByTextView.text = task.completedByMultipleLabel
            // The single completed-by line is hidden for split tasks, which use
            // assigneesCompletedBy instead.
            completedByLabelTextView.isVisible = task.completedByLabel != null && !task.isShowSplitTask
            // The name follows its label's visibility.
            completedByNameTextView.isVisible = completedByLabelTextView.isVisible
            completedByNameTextView.text = task.completedByLabel
            dueDateLabelTextView.isVisible = task.dueDate != null
            dueDateTextView.isVisible = task.dueDate != null
            dueDateImageView.isVisible = task.dueDate != null
            dueDateTextView.text = task.dueDate?.let {
                // Shows both date and time, from the date's milliseconds.
                DateUtils.formatDateTime(requireContext(), it.time, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
            }
            tagsGroup.isVisible = task.tags.isNotEmpty()
            tagsTextView.text = task.tags
            messageBodyView.root.isVisible = task.description != null
            BodyRenderer(messageBodyView.messageBodyText, null, {}, {}, TaskDetailFragmentBodyRendererClosure2x1(this@TaskDetailFragment))
                .render(task)
            attachmentsRecyclerView.isVisible = task.attachments.isNotEmpty()
            attachmentsAdapter.setItems(task.attachments)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // There is no menu until a task has loaded. It appears after render invalidates the menu,
        // and only when the user may edit, delete or duplicate.
        val current = task ?: return
        if (current.canEditTask || current.canDeleteTask || current.canDuplicateTask) {
            inflater.inflate(R.menu.task_detail_menu, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val current = task
        // Other items, or a tap before the task loads, get the default handling.
        if (item.itemId != R.id.task_detail_action_options || current == null) return super.onOptionsItemSelected(item)
        TaskItemOptionsFragment.newInstance(current.canEditTask, current.canDuplicateTask, current.canDeleteTask).apply {
            // The listener uses the task captured when the sheet was opened.
            setListener { option -> onOption(current, option) }
        }.show(childFragmentManager, TaskItemOptionsFragment.TAG)
        return true
    }

    private fun onOption(task: TaskDetailUiModel, option: TaskItemOptionsFragment.Option) {
        when (option) {
            TaskItemOptionsFragment.Option.EDIT_TASK ->
                findNavController().navigate(TaskDetailFragmentDirections.actionToCreateTaskScreen(TaskOperation.Edit(task.eid)))
            // Opens the create screen as a duplicate, with fromDetails set to true, the task's
            // type and the origin label.
            TaskItemOptionsFragment.Option.DUPLICATE_TASK -> findNavController().navigate(
                TaskDetailFragmentDirections.actionToCreateTaskScreen(
                    TaskOperation.Duplicate(task.eid, fromDetails = true, itemType = task.taskType.type, origin = "Task detail"),
                ),
            )
            // Deletion runs only after confirmation. The taskDeleted state then navigates up.
            TaskItemOptionsFragment.Option.DELETE_TASK -> DeleteTaskConfirmationDialogFragment().apply {
                setListener { viewModel.deleteTask() }
            }.show(childFragmentManager, DeleteTaskConfirmationDialogFragment.TAG)
        }
    }
}
