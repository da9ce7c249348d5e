/*
 * Turns the create-task screen's actions into results. Each action kind is split off the shared
 * stream and handled by its own branch. A new action of a kind cancels that kind's still-running
 * handler flow, while different kinds run side by side. The handlers share two pieces of state:
 * the tag selection in selectedTags and the attachment ids kept for duplication in
 * cloneAttachmentIds. So the tags that a create or update saves are whatever fetchTaskDetail or
 * newTagSelection last wrote. createTask and updateTask report CREATING_TASK before their work and
 * TASK_END_OPERATION_COMPLETED after it, and failures go to each flow's catch step instead of
 * ending the merged stream.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.extensions.filterSome
import com.vallelix.module.data.model.domain.TagModel
import com.vallelix.module.data.model.domain.UploadModel
import com.vallelix.storage.repository.UserRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.storage.repository.tags.TagsRepository
import com.vallelix.storage.repository.task.TaskRepository
import com.vallelix.usecase.CreateTaskUseCase
import com.vallelix.usecase.FetchAndStoreTaskUseCase
import com.vallelix.usecase.GetUserUseCaseCo
import com.vallelix.usecase.UpdateTaskUseCase
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import com.vallelix.usecase.uploader.CancelUploadUseCaseCo
import com.vallelix.usecase.uploader.CloneAttachmentUseCase
import com.vallelix.usecase.uploader.StartUploadUseCaseCo
import com.vallelix.usecase.uploader.UploadRepository
import com.vallelix.viewmodel.rx.CoInteractor
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest

/** Creating, editing and duplicating a task: assignee, fields, tags and attachment uploads. */
class CreateTaskInteractor @Inject constructor(
    internal val createTaskUseCase: CreateTaskUseCase,
    private val updateTaskUseCase: UpdateTaskUseCase,
    private val fetchAndStoreTaskUseCase: FetchAndStoreTaskUseCase,
    private val taskRepository: TaskRepository,
    private val tagsRepository: TagsRepository,
    private val userRepository: UserRepository,
    private val getUserUseCase: GetUserUseCaseCo,
    private val featureToggleRepository: FeatureToggleRepositoryCo,
    private val startUploadUseCase: StartUploadUseCaseCo,
    internal val cancelUploadUseCase: CancelUploadUseCaseCo,
    internal val cloneAttachmentUseCase: CloneAttachmentUseCase,
    internal val uploadRepository: UploadRepository,
    private val analyticsWrapper: AnalyticsWrapper,
) : CoInteractor<CreateTaskAction, CreateTaskResult> {

    /**
     * fetchTaskDetail replaces this whole with the task's tags, and newTagSelection replaces it
     * with tags looked up by eid. createTask sends the eids and updateTask sends the models as
     * they are at the moment the call runs. It starts empty, so a create with no fetch and no
     * selection saves no tags.
     */
    internal val selectedTags = MutableStateFlow<List<TagModel>>(emptyList())

    /** Attachments of the task being duplicated: they belong to the original and are cloned for the copy. */
    internal var cloneAttachmentIds: List<String> = emptyList()

    /**
     * The branches are merged as Any?, and the trailing filterIsInstance keeps only
     * CreateTaskResult values, dropping anything else a branch yields. OpenTagSelection needs no
     * handler flow: it emits a snapshot of selectedTags taken when the action arrives, so a later
     * change does not alter that result.
     */
    override fun actionProcessor(action: Flow<CreateTaskAction>): Flow<CreateTaskResult> = merge<Any?>(
        action.filterIsInstance<CreateTaskAction.LoadData>().transformLatest { emitAll(loadData()) },
        action.filterIsInstance<CreateTaskAction.SubscribeToTags>().transformLatest { emitAll(subscribeToTags()) },
        action.filterIsInstance<CreateTaskAction.FetchCurrentUser>().transformLatest { emitAll(fetchCurrentUser()) },
        action.filterIsInstance<CreateTaskAction.CreateTask>().transformLatest { emitAll(createTask(it)) },
        action.filterIsInstance<CreateTaskAction.DuplicateTask>().transformLatest { emitAll(duplicateTask(it)) },
        action.filterIsInstance<CreateTaskAction.DeleteUpload>().transformLatest { emitAll(deleteUpload(it)) },
        action.filterIsInstance<CreateTaskAction.NewTagSelection>().transformLatest { emitAll(newTagSelection(it)) },
        action.filterIsInstance<CreateTaskAction.OpenTagSelection>().transformLatest { emit(CreateTaskResult.OpenTagSelection(selectedTags.value)) },
        action.filterIsInstance<CreateTaskAction.FetchTaskDetail>().transformLatest(CreateTaskInteractorActionProcessorInlinedFlatMapLatestClosure5(this)),
        action.filterIsInstance<CreateTaskAction.FetchUser>().transformLatest(CreateTaskInteractorActionProcessorInlinedFlatMapLatestClosure6(this)),
        action.filterIsInstance<CreateTaskAction.SubscribeForUploads>().transformLatest(CreateTaskInteractorActionProcessorInlinedFlatMapLatestClosure7(this)),
        action.filterIsInstance<CreateTaskAction.UpdateTask>().transformLatest(CreateTaskInteractorActionProcessorInlinedFlatMapLatestClosure8(this)),
        action.filterIsInstance<CreateTaskAction.UploadFile>().transformLatest(CreateTaskInteractorActionProcessorInlinedFlatMapLatestClosure9(this)),
    ).filterIsInstance()

    /**
     * Emits a result for every value of the combined toggles, so this branch stays active as long
     * as that flow does, until a newer LoadData replaces it.
     */
    private fun loadData(): Flow<CreateTaskResult> =
        CreateTaskInteractorLoadDataInlinedMapClosure(featureToggleRepository.observeCombinedToggles())

    /**
     * As a StateFlow it emits the current selection at once, then each new list that differs from
     * the last. It never completes, and the selection is read-only from here.
     */
    private fun subscribeToTags(): Flow<CreateTaskResult> =
        CreateTaskInteractorSubscribeToTagsInlinedMapClosure(selectedTags.asStateFlow())

    /**
     * filterSome skips empty values and take(1) completes after the first present active user, so
     * this waits until a user exists and then emits one result.
     */
    private fun fetchCurrentUser(): Flow<CreateTaskResult> =
        CreateTaskInteractorFetchCurrentUserInlinedMapClosure(userRepository.observeActiveUserCo().filterSome().take(1))

    /**
     * Only the first value for the given network and user is used; an error from the lookup or the
     * mapping goes to the handler passed to catch.
     */
    internal fun fetchUser(action: CreateTaskAction.FetchUser): Flow<CreateTaskResult> =
        CreateTaskInteractorFetchUserInlinedMapClosure(getUserUseCase.observeUser(action.networkEid, action.userId).take(1))
            .catch(CreateTaskInteractorFetchUserClosure2())

    /** Loads the task to edit or duplicate; its tags become the selection, its files the finished uploads. */
    internal fun fetchTaskDetail(action: CreateTaskAction.FetchTaskDetail): Flow<CreateTaskResult> = flow {
        // The task is fetched and stored before the store is read, so the read sees that result.
        // If this or any later step throws, the catch below emits ERROR_FETCHING_TASK instead.
        fetchAndStoreTaskUseCase.execute(action.networkEid, action.taskEid)
        // first() takes the current stored value once; it is an optional, empty when no task with
        // that eid is stored.
        val task = taskRepository.observeSingle(action.networkEid, action.taskEid).first()
        // A missing task leaves selectedTags and cloneAttachmentIds unchanged, yet the empty
        // optional is still passed on below.
        task.toNullable()?.let { model ->
            selectedTags.value = model.tags
            // An edit fetch leaves cloneAttachmentIds as it was (empty at first); only a duplicate
            // fetch records the original's attachment eids.
            if (action.fetchType == CreateTaskAction.FetchTaskDetail.FetchType.DUPLICATE) {
                cloneAttachmentIds = model.attachments.map { it.eid }
            }
        }
        // The same optional task, wrapped in a one-value flow, is mapped together with the action
        // and this interactor, so the result can carry the fetch type.
        emitAll(CreateTaskInteractorFetchTaskDetailInlinedMapClosure(flowOf(task), action, this@CreateTaskInteractor))
    }
        .onStart(CreateTaskInteractorFetchTaskDetailClosure3())
        .catch { emit(CreateTaskResult.TaskOperationState(CreateTaskState.Status.ERROR_FETCHING_TASK)) }

    /**
     * Follows the uploads stored for the message id and maps every emission, staying active until
     * a newer SubscribeForUploads replaces it.
     */
    internal fun subscribeForUploads(action: CreateTaskAction.SubscribeForUploads): Flow<CreateTaskResult> =
        CreateTaskInteractorSubscribeForUploadsInlinedMapClosure(uploadRepository.observeUploadByMessageIdCo(action.messageId))

    /** Starts the upload; a failed upload is cancelled and reported. */
    internal fun uploadFile(action: CreateTaskAction.UploadFile): Flow<CreateTaskResult> =
        CreateTaskInteractorUploadFileInlinedMapClosure(
            CreateTaskInteractorUploadFileInlinedFilterClosure(
                startUploadUseCase.execute(action.fileUri, action.networkEid, action.messageId, action.uploadType)
                    .transformLatest(CreateTaskInteractorUploadFileInlinedFlatMapLatestClosure(this))
                    .map { @Suppress("UNCHECKED_CAST") (it as com.gojuno.koptional.Optional<UploadModel>) }
                    .filterSome(),
            ).transformLatest(CreateTaskInteractorUploadFileInlinedFlatMapLatestClosure2(this)),
        )
            .map<CreateTaskResult.UploadFailed, CreateTaskResult> { it }
            .catch { emit(CreateTaskResult.Error(it)) }

    /**
     * Cancels the running upload before deleting its record, and emits no result; the flow
     * completes empty once both calls return.
     */
    private fun deleteUpload(action: CreateTaskAction.DeleteUpload): Flow<CreateTaskResult> = flow {
        cancelUploadUseCase.execute(action.uploadId)
        uploadRepository.deleteUpload(action.uploadId)
    }

    /**
     * Takes one snapshot of all tags in the network and emits no result; subscribers of
     * selectedTags see the new list.
     */
    private fun newTagSelection(action: CreateTaskAction.NewTagSelection): Flow<CreateTaskResult> = flow {
        val all = tagsRepository.observeAll(action.networkEid).first()
        // Keeps the order of tagEidList and drops eids that are not in the snapshot. For example,
        // with tags a and b stored, [b, x, a] becomes [tag b, tag a], and a repeated eid yields
        // its tag twice.
        selectedTags.value = action.tagEidList.mapNotNull { eid -> all.firstOrNull { it.eid == eid } }
    }

    private fun createTask(action: CreateTaskAction.CreateTask): Flow<CreateTaskResult> = flow<CreateTaskResult> {
        createTaskUseCase.execute(
            networkEid = action.networkEid,
            recipientEid = action.recipientEid,
            recipientType = action.recipientType,
            title = action.title,
            taskType = action.taskType,
            attachmentIds = action.attachmentIds,
            dueDate = action.dueDate,
            description = action.description,
            tagEids = selectedTags.value.map { it.eid },
        )
        // The event is logged and the uploads are cleared only after creation returns. When
        // creation throws, the uploads for uploadsMessageId stay and the catch handler gets the
        // error.
        analyticsWrapper.logEvent(Event.SimpleEvent("[TM] Create task", mapOf("Task Type" to action.taskType)))
        uploadRepository.clearUploads(action.uploadsMessageId)
        emit(CreateTaskResult.TaskOperationState(CreateTaskState.Status.TASK_END_OPERATION_COMPLETED))
    }
        .onStart { emit(CreateTaskResult.TaskOperationState(CreateTaskState.Status.CREATING_TASK)) }
        .catch(CreateTaskInteractorCreateTaskClosure3())

    private fun duplicateTask(action: CreateTaskAction.DuplicateTask): Flow<CreateTaskResult> =
        flow(CreateTaskInteractorDuplicateTaskClosure(action, this))
            .onStart(CreateTaskInteractorDuplicateTaskClosure2())
            .catch(CreateTaskInteractorDuplicateTaskClosure3())

    internal fun updateTask(action: CreateTaskAction.UpdateTask): Flow<CreateTaskResult> = flow<CreateTaskResult> {
        // A null description is sent as an empty string, and the tags go as the selected models
        // rather than as eids.
        updateTaskUseCase.execute(
            action.networkEid, action.taskEid, action.title, action.attachmentIds, action.dueDate,
            action.description.orEmpty(), selectedTags.value,
        )
        emit(CreateTaskResult.TaskOperationState(CreateTaskState.Status.TASK_END_OPERATION_COMPLETED))
    }
        .onStart { emit(CreateTaskResult.TaskOperationState(CreateTaskState.Status.CREATING_TASK)) }
        .catch(CreateTaskInteractorUpdateTaskClosure3())

    /**
     * Clears the uploads of a message directly, outside the action stream; createTask does the
     * same for its own message after a successful create.
     */
    fun clearUploads(messageId: String) = uploadRepository.clearUploads(messageId)
}
