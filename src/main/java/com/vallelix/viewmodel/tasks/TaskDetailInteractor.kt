/*
 * Turns task detail screen actions into streams of results for one task. It merges the cached task
 * (with the active user and combined feature toggles), live completed and ongoing task updates,
 * and one-off work such as loading, status changes, deletion, file clicks and URL clicks.
 * subscribeToData stores the cached task's file attachments in currentShownFiles, and
 * openImagesScreen reads them later, so image clicks only find files after a cached task has been
 * emitted. Each flow handles its own failures through catch, so one failing operation does not end
 * the merged streams.
 */
package com.vallelix.viewmodel.tasks

import android.Manifest
import com.gojuno.koptional.None
import com.gojuno.koptional.Some
import com.vallelix.extensions.sendAnalyticsEventForTaskCompletion
import com.vallelix.extensions.filterSome
import com.vallelix.module.data.model.api.websocket.TaskPayload
import com.vallelix.module.data.model.domain.FileModel
import com.vallelix.module.data.other.isImageMimeType
import com.vallelix.storage.repository.UserRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.storage.repository.task.TaskRepository
import com.vallelix.ui.fragments.tasks.TaskType
import com.vallelix.usecase.CheckPermissionsUseCase
import com.vallelix.usecase.DeleteTaskUseCase
import com.vallelix.usecase.DownloadFileUseCaseCo
import com.vallelix.usecase.FetchAndStoreTaskUseCase
import com.vallelix.usecase.GetNavigationFromUrlAndDownloadFileUseCaseCo
import com.vallelix.usecase.ListenForTaskUpdatesUseCase
import com.vallelix.usecase.UpdateTaskStatusUseCase
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.rx.CoInteractor
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

class TaskDetailInteractor @Inject constructor(
    internal val tasksRepository: TaskRepository,
    internal val fetchAndStoreTaskUseCase: FetchAndStoreTaskUseCase,
    private val listenForTaskUpdatesUseCase: ListenForTaskUpdatesUseCase,
    private val storageUtils: SharedStorageUtils,
    private val updateTaskStatusUseCase: UpdateTaskStatusUseCase,
    private val deleteTaskUseCase: DeleteTaskUseCase,
    private val userRepository: UserRepository,
    private val checkPermissionsUseCase: CheckPermissionsUseCase,
    internal val downloadFileRxUseCase: DownloadFileUseCaseCo,
    private val getNavigationFromUrlAndDownloadFileUseCase: GetNavigationFromUrlAndDownloadFileUseCaseCo,
    private val featureToggleRepository: FeatureToggleRepositoryCo,
    private val analyticsWrapper: AnalyticsWrapper
) : CoInteractor<TasksDetailAction, TaskDetailResult> {

    @Volatile
    internal var currentShownFiles: List<FileModel> = emptyList()

    /**
     * merge collects the three sources at the same time and passes on results in the order they
     * arrive; it completes only after all three complete.
     */
    internal fun subscribeToDetailData(data: TasksDetailAction.SubscribeToDetailData): Flow<TaskDetailResult> {
        return merge(
            subscribeToData(data),
            observeCompletedTasks(data),
            observeOnGoingTasks(data)
        )
    }

    /**
     * combine emits only after all three sources have produced a value, and filterSome drops empty
     * user values, so nothing comes out until an active user exists. An absent task maps to
     * NoCachedData rather than an error.
     */
    private fun subscribeToData(data: TasksDetailAction.SubscribeToDetailData): Flow<TaskDetailResult> {
        return combine(
            userRepository.observeActiveUserCo().filterSome(),
            tasksRepository.observeSingle(data.networkEid, data.taskEid),
            TaskDetailInteractorSubscribeToDataInlinedMapClosure(featureToggleRepository.observeCombinedToggles())
        ) { user, cachedTaskOpt, isGroupsUnderTaskEnabled ->
            currentShownFiles = when (cachedTaskOpt) {
                is Some -> cachedTaskOpt.value.attachments.filterIsInstance<FileModel>()
                // Clears the list when the task disappears from the cache, so later image clicks
                // cannot open files from a task that is no longer cached.
                None -> emptyList()
            }
            val cachedTask = cachedTaskOpt.toNullable()
            cachedTask?.let {
                TaskDetailResult.LoadingSucceeded(user.eid, cachedTask, isGroupsUnderTaskEnabled)
            } ?: TaskDetailResult.NoCachedData
        }
            .catch(TaskDetailInteractorSubscribeToDataClosure3())
    }

    /**
     * accountId!! is evaluated when this flow is built, so a null account id throws while
     * subscribeToDetailData is being called, not later during collection.
     */
    private fun observeCompletedTasks(data: TasksDetailAction.SubscribeToDetailData): Flow<TaskDetailResult> =
        listenForTaskUpdatesUseCase.observe(storageUtils.accountId!!, TaskPayload.Event.COMPLETED)
            .transformLatest(TaskDetailInteractorObserveCompletedTasksInlinedFlatMapLatestClosure(this, data))

    private fun observeOnGoingTasks(data: TasksDetailAction.SubscribeToDetailData): Flow<TaskDetailResult> =
        listenForTaskUpdatesUseCase.observe(storageUtils.accountId!!, TaskPayload.Event.ONGOING)
            .transformLatest(TaskDetailInteractorObserveOnGoingTasksInlinedFlatMapLatestClosure(this, data))

    /**
     * onStart runs before fetchAndStoreTaskUseCase.execute, and LoadingCompleted is emitted only
     * if execute returns normally.
     */
    internal fun loadTaskDetail(data: TasksDetailAction.LoadDetailData): Flow<TaskDetailResult> =
        flow<TaskDetailResult> {
            fetchAndStoreTaskUseCase.execute(data.networkEid, data.taskEid)
            emit(TaskDetailResult.LoadingCompleted)
        }.onStart(TaskDetailInteractorLoadTaskDetailClosure2(data))
            .catch(TaskDetailInteractorLoadTaskDetailClosure3())

    /**
     * The body emits no result of its own; it only runs the update.
     */
    internal fun updateTaskStatus(status: TasksDetailAction.UpdateStatus): Flow<TaskDetailResult> =
        flow<TaskDetailResult> {
            updateTaskStatusUseCase.execute(status.networkEid, status.taskEid, status.isCompleted)
        }.onStart {
            // send the analytics event for the status change before it is executed
            val task = tasksRepository.observeSingle(status.networkEid, status.taskEid).filterSome().first()
            // first() suspends until the task is in the repository. The event is sent before the
            // update runs, so it is sent even if the update then fails.
            analyticsWrapper.sendAnalyticsEventForTaskCompletion(
                task.dueDate,
                TaskType.fromDomain(task.taskType).type,
                status.isCompleted
            )
        }.catch(TaskDetailInteractorUpdateTaskStatusClosure3())

    /**
     * TaskDeleted is emitted only after execute returns, so a failed deletion never reports
     * success.
     */
    internal fun deleteTask(task: TasksDetailAction.DeleteTask): Flow<TaskDetailResult> =
        flow {
            deleteTaskUseCase.execute(task.networkEid, task.taskEid)
            emit(TaskDetailResult.TaskDeleted)
        }.catch(TaskDetailInteractorDeleteTaskClosure2())

    private fun openImagesScreen(clicked: TasksDetailAction.OnFileClicked): Flow<TaskDetailResult> =
        flow {
            // toList works on a copy taken from the current list. Keeping only images that have a
            // fileUrl means the later !! cannot hit null.
            val thumbnailList = currentShownFiles.toList().filter {
                (it.mimeType.isImageMimeType() && it.fileUrl != null)
            }
            // Returns -1 when the clicked file is not in the filtered list, for example before any
            // files are loaded. Files [doc, imgA, imgB] with imgB clicked give the list [imgA,
            // imgB] and position 1.
            val position = thumbnailList.indexOfFirst { it.eid == clicked.fileEid }
            val urls = thumbnailList.map { it.fileUrl!! }
            // urls and titles line up by index with thumbnailList, so selectedPosition points to
            // the same entry in both.
            val titles = thumbnailList.map { it.name }

            emit(TaskDetailResult.OpenImages(imageUrls = urls, imageNames = titles, selectedPosition = position))
        }

    /**
     * The write storage permission check comes first. transformLatest cancels the work for an
     * earlier permission value when a newer one arrives.
     */
    private fun downloadFile(clicked: TasksDetailAction.OnFileClicked): Flow<TaskDetailResult> =
        checkPermissionsUseCase.execute(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .transformLatest(TaskDetailInteractorDownloadFileInlinedFlatMapLatestClosure(this, clicked))
            .catch(TaskDetailInteractorDownloadFileClosure2())

    internal fun handleUrlClick(click: TasksDetailAction.HandleUrlClick): Flow<TaskDetailResult> =
        getNavigationFromUrlAndDownloadFileUseCase.execute(click.url)
            .transformLatest(TaskDetailInteractorHandleUrlClickInlinedFlatMapLatestClosure(this))
            .catch(TaskDetailInteractorHandleUrlClickClosure2())

    /**
     * The route depends only on the mimeType carried by the click, not on the files in
     * currentShownFiles.
     */
    internal fun fileClicked(clicked: TasksDetailAction.OnFileClicked): Flow<TaskDetailResult> {
        val mimeType = clicked.mimeType
        return if (mimeType.isImageMimeType()) {
            openImagesScreen(clicked)
        } else {
            downloadFile(clicked)
        }
    }

    /**
     * Six typed branches are merged, and each one passes through transformLatest, so a newer value
     * reaching a branch cancels the work still running for its previous value. Work in other
     * branches is not cancelled.
     */
    override fun actionProcessor(action: Flow<TasksDetailAction>): Flow<TaskDetailResult> {
        return merge(
            TaskDetailInteractorActionProcessorInlinedFilterIsInstanceClosure(action)
                .transformLatest(TaskDetailInteractorActionProcessorInlinedFlatMapLatestClosure(this)),
            TaskDetailInteractorActionProcessorInlinedFilterIsInstanceClosure2(action)
                .transformLatest(TaskDetailInteractorActionProcessorInlinedFlatMapLatestClosure2(this)),
            TaskDetailInteractorActionProcessorInlinedFilterIsInstanceClosure3(action)
                .transformLatest(TaskDetailInteractorActionProcessorInlinedFlatMapLatestClosure3(this)),
            TaskDetailInteractorActionProcessorInlinedFilterIsInstanceClosure4(action)
                .transformLatest(TaskDetailInteractorActionProcessorInlinedFlatMapLatestClosure4(this)),
            TaskDetailInteractorActionProcessorInlinedFilterIsInstanceClosure5(action)
                .transformLatest(TaskDetailInteractorActionProcessorInlinedFlatMapLatestClosure5(this)),
            TaskDetailInteractorActionProcessorInlinedFilterIsInstanceClosure6(action)
                .transformLatest(TaskDetailInteractorActionProcessorInlinedFlatMapLatestClosure6(this))
        )
    }

}
