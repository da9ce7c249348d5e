/*
 * Lets the user create a task, edit one or duplicate one, and observes a CreateTaskViewModel as a
 * stream of CreateTaskState. onCreate starts the operation from the navigation argument once.
 * After that, every state change goes through onChanged, which fills the form, the assignee and
 * both attachment lists, shows errors and leaves the screen when the status says the operation
 * ended. The due date and task type live in the fragment, and the due date survives recreation in
 * the saved bundle. User, tag and file picks come back through result launchers and go to the view
 * model, and save() reads the form and calls the view model for the chosen operation.
 */
package com.vallelix.ui.fragments.tasks

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.api.GlideApp
import com.vallelix.controller.adapter.delegates.AdapterDelegate
import com.vallelix.feature.tasks.tags.SelectTagsActivity
import com.vallelix.ui.activities.ActivityConfiguration
import com.vallelix.ui.activities.Extra
import com.vallelix.ui.activities.SelectUsersActivity
import com.vallelix.feature.compose.message.ComposeAttachmentUiModel
import com.vallelix.ui.view.FabState
import com.vallelix.usecase.IconStringProvider
import com.vallelix.usecase.StringProvider
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.BridgeViewModel
import com.vallelix.viewmodel.FragmentBridgeViewModel
import com.vallelix.viewmodel.ViewBindingDelegate
import com.vallelix.viewmodel.ViewLifecycleAwareDelegate
import com.vallelix.viewmodel.tasks.CreateTaskState
import com.vallelix.viewmodel.tasks.CreateTaskViewModel
import dagger.android.support.AndroidSupportInjection
import java.time.LocalDateTime
import java.time.ZoneId
import javax.inject.Inject
import nl.vallelix.mytao.R
import nl.vallelix.vallelix.databinding.FragmentTaskCreateBinding

/** Creates a task of a [TaskType], or edits / duplicates one ([TaskOperation]). */
class CreateTaskFragment : Fragment(), Observer<CreateTaskState> {

    @Inject
    lateinit var viewModelsFactory: ViewModelProvider.Factory

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    @Inject
    lateinit var analyticsWrapper: AnalyticsWrapper

    @Inject
    lateinit var iconStringProvider: IconStringProvider

    @Inject
    lateinit var stringProvider: StringProvider

    /**
     * Scoped to this fragment in onCreate, so it is created before any view and is shared by every
     * view this fragment builds.
     */
    private lateinit var viewModel: CreateTaskViewModel
    private val args by NavArgsLazy(CreateTaskFragmentArgs::class, CreateTaskFragmentSpecialInlinedNavArgsClosure(this))
    private val binding by ViewBindingDelegate(CreateTaskFragmentBindingClosure2)
    private val filesAdapter by ViewLifecycleAwareDelegate(CreateTaskFragmentFilesAdapterClosure2)
    private val imagesAdapter by ViewLifecycleAwareDelegate(CreateTaskFragmentImagesAdapterClosure2)
    /**
     * Read on every use and forced non-null, so any path that touches it throws
     * NullPointerException when no network eid is stored.
     */
    private val networkEid get() = sharedStorageUtils.networkEid!!
    /**
     * The last state seen in onChanged. It is null until the first state arrives, which keeps Done
     * disabled and makes save() return without sending.
     */
    private var state: CreateTaskState? = null
    /**
     * Kept here, not in the state. It is set by the date picker or by a fetched task, cleared by
     * the picker's neutral button, and saved across recreation under KEY_DUE_DATE.
     */
    private var dueDate: LocalDateTime? = null
    /**
     * Defaults to INDIVIDUAL. It is set from a Create argument, or from fetchedTaskType in
     * onChanged. Only INDIVIDUAL lets a tap on the assignee row open the user picker.
     */
    private var taskType: TaskType = TaskType.INDIVIDUAL

    /**
     * Uses only the first selected eid, and only when the result is OK. A cancelled pick or an
     * empty list leaves the assignee as it was.
     */
    private val selectUser = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.getStringArrayListExtra(Extra.SELECTED_USERS_EIDS)?.firstOrNull()
            ?.takeIf { result.resultCode == Activity.RESULT_OK }
            ?.let { viewModel.fetchSelectedUser(networkEid, it) }
    }
    private val selectTags = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // When selectedTags yields null, the selection is not changed.
            SelectTagsActivity.selectedTags(result.data)?.let { viewModel.newTagSelection(networkEid, it) }
        }
    }
    /**
     * GetContent gives null when the user backs out, so nothing is uploaded. Otherwise the uri
     * string is uploaded with the file upload type.
     */
    private val pickFile = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { viewModel.uploadFile(it.toString(), networkEid, UPLOAD_TYPE_FILE) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        setHasOptionsMenu(true)
        viewModel = ViewModelProvider(this, viewModelsFactory)[CreateTaskViewModel::class.java]
        // Runs the operation only on first creation, so recreation does not reload or refetch. On
        // recreation only a Create argument's task type is restored; for Edit and Duplicate,
        // taskType is taken again from fetchedTaskType in onChanged.
        if (savedInstanceState == null) start(args.createTaskOperation)
        else (args.createTaskOperation as? TaskOperation.Create)?.let { taskType = it.taskType }
        // Null on first creation. After recreation it restores the date written in
        // onSaveInstanceState.
        dueDate = savedInstanceState?.getSerializable(KEY_DUE_DATE) as? LocalDateTime
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(KEY_DUE_DATE, dueDate)
    }

    /**
     * loadData and subscribeForUploads run for every operation. The branch then loads the current
     * user for an individual Create, or fetches the task to prefill the form for Edit and
     * Duplicate.
     */
    private fun start(operation: TaskOperation) {
        viewModel.loadData()
        viewModel.subscribeForUploads()
        when (operation) {
            is TaskOperation.Create -> {
                taskType = operation.taskType
                if (taskType == TaskType.INDIVIDUAL) viewModel.loadCurrentUser()
            }
            is TaskOperation.Edit -> viewModel.fetchTaskDetailsForEdit(networkEid, operation.taskId)
            is TaskOperation.Duplicate -> viewModel.fetchTaskDetailsForDuplication(networkEid, operation.taskId)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        // The toolbar is configured only when the host activity is a BridgeViewModel; in any other
        // host this step is skipped.
        if (activity is BridgeViewModel) {
            // Duplicate shares the create title; only Edit gets its own.
            val title = if (args.createTaskOperation is TaskOperation.Edit) R.string.TASK_EDIT_SCREEN_TITLE else R.string.TASK_CREATE_SCREEN_TITLE
            ViewModelProvider(activity, viewModelsFactory)[FragmentBridgeViewModel::class.java].updateActivityConfiguration(
                R.id.createTaskScreen, ActivityConfiguration(getString(title), 0f, FabState.NONE, false, false),
            )
        }
        // Both lists use the same row type, and each adapter gets its own delegate instance.
        filesAdapter.addDelegate(AttachmentNameDelegate())
        imagesAdapter.addDelegate(AttachmentNameDelegate())
        binding.filesRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.filesRecyclerView.adapter = filesAdapter
        binding.imagesRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.imagesRecyclerView.adapter = imagesAdapter
        binding.assigneeContainer.setOnClickListener {
            if (taskType == TaskType.INDIVIDUAL) {
                // For any other task type, taps on the assignee row do nothing.
                selectUser.launch(SelectUsersActivity.newIntent(requireContext(), networkEid, false, getString(R.string.TASK_CREATE_ASSIGNEE)))
            }
        }
        binding.dueDateTextView.setOnClickListener { pickDueDate() }
        binding.tagsTextView.setOnClickListener { viewModel.openSelectTagsScreen() }
        binding.addAttachmentButton.setOnClickListener { pickFile.launch("*/*") }
        // Shows the restored date, or the no-due-date text, before the first state arrives.
        renderDueDate()
        // Tied to viewLifecycleOwner, so the observation follows the view's lifecycle rather than
        // the fragment's.
        viewModel.observeUiState(viewLifecycleOwner, this)
    }

    private fun pickDueDate() {
        // The picker opens on the chosen date, or on today when none is set.
        val initial = dueDate ?: LocalDateTime.now()
        DatePickerDialog(requireContext(), { _, year, month, day ->
            dueDate = LocalDateTime.of(year, month + 1, day, END_OF_DAY_HOUR, END_OF_DAY_MINUTE)
            renderDueDate()
        }, initial.year, initial.monthValue - 1, initial.dayOfMonth).apply {
            // The neutral button clears the due date instead of setting one.
            setButton(DatePickerDialog.BUTTON_NEUTRAL, getString(R.string.TASK_CREATE_NO_DUE_DATE)) { _, _ ->
                dueDate = null
                renderDueDate()
            }
        }.show()
    }

    private fun renderDueDate() {
        binding.dueDateTextView.text = dueDate?.let {
            // Converts the local time to epoch millis in the device's zone and shows only the date
            // part. A null date shows the no-due-date text instead.
            DateUtils.formatDateTime(requireContext(), it.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), DateUtils.FORMAT_SHOW_DATE)
        } ?: getString(R.string.TASK_CREATE_NO_DUE_DATE)
    }

    override fun onChanged(newState: CreateTaskState?) {
        // A null state is ignored.
        val state = newState ?: return
        this.state = state
        // Each get(state) yields null when there is nothing to act on. The error toast falls back
        // to toString() when the message is null.
        state.error.get(state)?.let { Toast.makeText(requireContext(), it.message ?: it.toString(), Toast.LENGTH_LONG).show() }
        state.fetchedTaskTitle.get(state)?.let { binding.titleEditText.setText(it) }
        state.fetchedTaskBody.get(state)?.let { binding.descriptionEditText.setText(it) }
        // A fetched due date replaces any date the user picked and is converted into the device's
        // zone.
        state.fetchedTaskDueDate.get(state)?.let {
            dueDate = LocalDateTime.ofInstant(it.toInstant(), ZoneId.systemDefault())
            renderDueDate()
        }
        // Unlike the fields above, this is read directly, so the same value is applied again with
        // every state.
        state.fetchedTaskType?.let { taskType = it }
        // Opens the tag picker with the fetched tags; its result returns through selectTags.
        state.fetchedTags.get(state)?.let { selectTags.launch(SelectTagsActivity.intent(requireContext(), it)) }
        state.selectedUser?.let { user ->
            binding.assigneeTextView.text = user.assignToText
            GlideApp.with(this).load(user.avatarUrl).placeholder(R.drawable.icons_user_avatar_placeholder).circleCrop()
                .into(binding.assigneeImageView)
        }
        binding.tagsTextView.isVisible = state.isTagsEnabled
        binding.tagsTextView.text = state.selectedTags
        // Both lists are replaced from the state on every change.
        filesAdapter.setItems(state.attachments)
        imagesAdapter.setItems(state.imageAttachments)
        // The spinner shows only while the status is one of the BUSY statuses.
        binding.progressBar.isVisible = state.uploadingAttachments in BUSY
        // Both completion statuses and a failed fetch leave the screen. The show-message status
        // shows the duplicated toast first.
        when (state.uploadingAttachments) {
            CreateTaskState.Status.TASK_END_OPERATION_COMPLETED -> findNavController().navigateUp()
            CreateTaskState.Status.TASK_END_OPERATION_COMPLETED_SHOW_MESSAGE -> {
                Toast.makeText(requireContext(), R.string.TASK_DUPLICATED, Toast.LENGTH_SHORT).show()
                findNavController().navigateUp()
            }
            CreateTaskState.Status.ERROR_FETCHING_TASK -> findNavController().navigateUp()
            else -> Unit
        }
        // Makes onPrepareOptionsMenu run again, so Done follows the new status.
        requireActivity().invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.check_menu, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Done is enabled only while the status is CAN_CREATE. With no state yet, it stays
        // disabled.
        menu.findItem(R.id.actionDone)?.isEnabled = state?.uploadingAttachments == CreateTaskState.Status.CAN_CREATE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.actionDone) return super.onOptionsItemSelected(item)
        save()
        return true
    }

    /** Saves the task; a task without a title (or without an assignee) is not sent. */
    private fun save() {
        // A title of only spaces counts as empty and puts the error on the field.
        val title = binding.titleEditText.text.toString().trim()
        if (title.isEmpty()) {
            binding.titleEditText.error = getString(R.string.TASK_CREATE_TITLE_REQUIRED)
            return
        }
        // Without a state, nothing is sent and no message is shown.
        val current = state ?: return
        // A blank description is sent as null.
        val description = binding.descriptionEditText.text.toString().trim().ifEmpty { null }
        // Edit sends no assignee or recipient type. Create and Duplicate both need a selected
        // user.
        when (val operation = args.createTaskOperation) {
            is TaskOperation.Edit -> viewModel.editTask(
                networkEid, operation.taskId, dueDate, title, taskType.type, current.attachmentsEids, description,
            )
            else -> {
                // Without an assignee, a toast asks for one and nothing is sent.
                val assignee = current.selectedUser ?: run {
                    Toast.makeText(requireContext(), R.string.TASK_CREATE_ASSIGNEE, Toast.LENGTH_SHORT).show()
                    return
                }
                // Duplicate also passes fromDetails from its argument.
                if (operation is TaskOperation.Duplicate) {
                    viewModel.duplicateTask(
                        networkEid, assignee.eid, taskType.recipientType, title, taskType.type, current.attachmentsEids,
                        dueDate, description, operation.fromDetails,
                    )
                } else {
                    viewModel.createTask(
                        networkEid, assignee.eid, taskType.recipientType, title, taskType.type, current.attachmentsEids,
                        dueDate, description,
                    )
                }
            }
        }
    }

    /** A row of an attachment list: name and size; tapping a removable one removes it. */
    private inner class AttachmentNameDelegate : AdapterDelegate<ComposeAttachmentUiModel, RecyclerView.ViewHolder> {
        /**
         * The class's hash code serves as the view type, so both adapters give these rows the same
         * type.
         */
        override fun getViewType() = AttachmentNameDelegate::class.java.hashCode()

        override fun isForViewType(item: Any, position: Int) = item is ComposeAttachmentUiModel

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false),
        ) {}

        override fun onBindViewHolder(item: ComposeAttachmentUiModel, holder: RecyclerView.ViewHolder) {
            val text = holder.itemView as TextView
            // While an upload is in progress, the row shows the name and an ellipsis instead of
            // the size.
            text.text = if (item.isUploadInProgress) "${item.name} …" else "${item.name} (${item.size})"
            // Images and videos get a wildcard mime type, and files pass null to the icon
            // description.
            text.contentDescription = "${iconStringProvider.fileIconDescription(mimeTypeOf(item))} ${item.name}"
            text.setOnClickListener {
                // Removes the item only when it allows deletion and its id parses as a Long; any
                // other tap does nothing.
                item.id.toLongOrNull()?.takeIf { item.canDelete }?.let { viewModel.deleteUpload(networkEid, it) }
            }
        }

        private fun mimeTypeOf(item: ComposeAttachmentUiModel) = when (item.type) {
            ComposeAttachmentUiModel.AttachmentType.IMAGE -> "image/*"
            ComposeAttachmentUiModel.AttachmentType.VIDEO -> "video/*"
            ComposeAttachmentUiModel.AttachmentType.FILE -> null
        }
    }

    companion object {
        /**
         * Upload type sent with each picked file.
         */
        private const val UPLOAD_TYPE_FILE = "file"
        private const val KEY_DUE_DATE = "dueDate"
        /**
         * Hour and minute given to every picked due date, 23:59.
         */
        private const val END_OF_DAY_HOUR = 23
        private const val END_OF_DAY_MINUTE = 59
        /**
         * Statuses during which the progress bar is shown.
         */
        private val BUSY = setOf(
            CreateTaskState.Status.CREATING_TASK,
            CreateTaskState.Status.FETCHING_TASK,
            CreateTaskState.Status.UPLOADING_ATTACHMENT,
        )
    }
}
