package com.vallelix.viewmodel.tasks

import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.filterSome
import com.vallelix.extensions.toTypedFlow
import com.vallelix.module.data.model.api.websocket.TaskPayload
import com.vallelix.storage.repository.UserRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggle
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.storage.repository.task.TaskRepository
import com.vallelix.storage.repository.task.TaskSortAndFilterRepository
import com.vallelix.storage.repository.task.TaskSortAndFilterRepository.TaskSortAndFilterCriteria.DueDateFilter
import com.vallelix.usecase.DeleteTaskUseCase
import com.vallelix.usecase.FetchAndStoreTasksUseCase
import com.vallelix.usecase.GetFeedbackFormUrlUseCase
import com.vallelix.usecase.ListenForTaskUpdatesUseCase
import com.vallelix.usecase.UpdateTaskStatusUseCase
import com.vallelix.util.combineLatestWithPair
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.rx.CoInteractor
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take

class TasksInteractor(
    internal val fetchAndStoreTasksUseCase: FetchAndStoreTasksUseCase,
    internal val tasksRepository: TaskRepository,
    private val listenForTaskUpdatesUseCase: ListenForTaskUpdatesUseCase,
    private val storageUtils: SharedStorageUtils,
    private val updateTaskStatusUseCase: UpdateTaskStatusUseCase,
    private val userRepository: UserRepository,
    internal val getFeedbackFormUrlUseCase: GetFeedbackFormUrlUseCase,
    private val featureToggleRepository: FeatureToggleRepositoryCo,
    private val deleteTaskUseCase: DeleteTaskUseCase,
    internal val taskSortAndFilterRepository: TaskSortAndFilterRepository,
    @IoDispatcher internal val ioDispatcher: CoroutineDispatcher,
) : CoInteractor<TasksAction, TasksResult> {

    internal val showOnlyPendingTasksState = MutableStateFlow(true)
    internal var dueDateFilter: Pair<LocalDateTime?, LocalDateTime?> = Pair(null, null)
    internal var myTasksDueDateFilter: Pair<LocalDateTime?, LocalDateTime?> = Pair(null, null)
    internal var otherTasksDueDateFilter: Pair<LocalDateTime?, LocalDateTime?> = Pair(null, null)

    val showOnlyPendingTasks
        get() = showOnlyPendingTasksState.value

    override fun actionProcessor(
        action: Flow<TasksAction>,
    ): Flow<TasksResult> = merge(
        action.filterIsInstance<TasksAction.LoadMyTasksData>()
            .flatMapLatest { fetchMyTasks(it) },
        action.filterIsInstance<TasksAction.LoadOtherTasksData>()
            .flatMapLatest { fetchOtherTasks(it) },
        action.filterIsInstance<TasksAction.LoadTasksData>()
            .flatMapLatest { fetchTasks(it) },
        action.filterIsInstance<TasksAction.SubscribeToData>()
            .flatMapLatest { subscribeToDataProcessor(it) },
        action.filterIsInstance<TasksAction.SubscribeToSortFilterOptions>()
            .flatMapLatest { subscribeToSortAndFilterOptions(it) },
        action.filterIsInstance<TasksAction.SubscribeToEmitter>()
            .flatMapLatest { startObservingTaskStatus(it) },
        action.filterIsInstance<TasksAction.ShowCompletedTasks>()
            .flatMapLatest { showCompletedTasks() },
        action.filterIsInstance<TasksAction.HideCompletedTasks>()
            .flatMapLatest { flow<TasksResult> { hideCompletedTasks().collect() } },

        action.filterIsInstance<TasksAction.UpdateStatus>().flatMapMerge { updateTaskStatus(it) },

        action.filterIsInstance<TasksAction.DeleteTask>().flatMapMerge { deleteTask(it) },
        action.filterIsInstance<TasksAction.DeleteMyTask>().flatMapMerge { deleteMyTask(it) },
        action.filterIsInstance<TasksAction.DeleteOtherTask>().flatMapMerge { deleteOtherTask(it) },
    )

    internal fun startObservingTaskStatus(emitter: TasksAction.SubscribeToEmitter): Flow<TasksResult> {
        val taskCreatedObserver = listenForTaskUpdatesUseCase
            .observe(storageUtils.accountId!!, TaskPayload.Event.CREATED)
            .debounce(SUCCESS_DELAY_MILLIS)
            .map { TasksResult.DataChanged(it.taskEid, TaskChange.CREATED) }

        val taskDeletedObserver: Flow<TasksResult> = listenForTaskUpdatesUseCase
            .observe(storageUtils.accountId!!, TaskPayload.Event.DELETED)
            .onEach { tasksRepository.deleteSingle(it.taskEid) }
            .toTypedFlow()

        val taskCompletedObserver: Flow<TasksResult> = listenForTaskUpdatesUseCase
            .observe(storageUtils.accountId!!, TaskPayload.Event.COMPLETED)
            .onEach {
                tasksRepository.updateTaskStatus(
                    emitter.networkEid,
                    it.taskEid,
                    true,
                    it.completedBy,
                    Date(),
                )
            }
            .toTypedFlow()

        val ongoingTaskObserver: Flow<TasksResult> = listenForTaskUpdatesUseCase
            .observe(storageUtils.accountId!!, TaskPayload.Event.ONGOING)
            .onEach {
                tasksRepository.updateTaskStatus(emitter.networkEid, it.taskEid, false)
            }
            .toTypedFlow()

        return merge(taskCreatedObserver, taskDeletedObserver, taskCompletedObserver, ongoingTaskObserver)
            .catch {
                emit(
                    TasksResult.DataChangeFailed(
                        reasonCode = ReasonCode.GENERIC_ERROR,
                        throwable = it,
                    ),
                )
            }
            .flowOn(ioDispatcher)
    }

    internal fun subscribeToSortAndFilterOptions(options: TasksAction.SubscribeToSortFilterOptions): Flow<TasksResult> =
        featureToggleRepository.observeCombinedToggles()
            .map { it.isFeatureEnabled(FeatureToggle.CAN_FILTER_AND_SORT_TASKS) }
            .combineLatestWithPair(getSortAndFilterOptions(options.networkEid))
            .map { (canSort, sortFilterOptions) ->
                if (canSort) sortFilterOptions.filters.dueDateFilterList.size else 0
            }
            .mapLatest<Int, TasksResult>(TasksResult::SortAndFilterOptionsChanged)
            .catch { emit(TasksResult.SortAndFilterOptionsLoadingError(it)) }

    internal fun subscribeToDataProcessor(data: TasksAction.SubscribeToData): Flow<TasksResult> {
        val myUserFlow = userRepository.observeActiveUserCo()
            .filterSome()

        val canViewTaskRewardsFlow = featureToggleRepository.observeCombinedToggles()
            .map { it.isFeatureEnabled(FeatureToggle.CAN_VIEW_TASK_REWARDS) }

        val isSingleTaskListFlow = featureToggleRepository.observeCombinedToggles()
            .map { it.isFeatureEnabled(FeatureToggle.TASK_ENABLE_FILTERING_FALLBACK_TO_PENDING) }

        val observeTasks = isSingleTaskListFlow
            .combineLatestWithPair(getSortAndFilterOptions(data.networkEid))
            .onEach {
                val (isSingleTaskList, criteria) = it
                if (isSingleTaskList) {
                    calculateDueDateFilters(criteria, null)
                } else {
                    calculateDueDateFilters(criteria, true)
                    calculateDueDateFilters(criteria, false)
                }
            }
            .flatMapLatest { (isSingleTaskList, criteria) ->
                tasksRepository.observeTasks(data.networkEid, isSingleTaskList, criteria)
            }

        val feedbackFormUrlFlow = featureToggleRepository.observeCombinedToggles()
            .map { it.isFeatureEnabled(FeatureToggle.CAN_RECEIVE_FEEDBACK_FROM_TASK_REWARDS) }
            .distinctUntilChanged()
            .flatMapLatest { canReceiveFeedback ->
                if (canReceiveFeedback) getFeedbackFormUrlUseCase.observe() else flowOf(null)
            }

        return combine(
            myUserFlow,
            observeTasks,
            feedbackFormUrlFlow,
            canViewTaskRewardsFlow,
            isSingleTaskListFlow,
        ) { user, tasks, feedbackFormUrl, canViewTaskRewards, isSingleTaskList ->
            TasksResult.DataLoaded(
                myId = user.eid,
                tasks = tasks,
                feedbackFormUrl = feedbackFormUrl,
                canViewTaskRewards = canViewTaskRewards,
                isSingleTaskList = isSingleTaskList,
            )
        }
            // Widened to TasksResult so the failure result can be emitted below
            .map<TasksResult.DataLoaded, TasksResult> { it }
            .distinctUntilChanged()
            .catch {
                emit(
                    TasksResult.DataLoadingFailed(
                        reasonCode = ReasonCode.GENERIC_ERROR,
                        throwable = it,
                    ),
                )
            }
            .flowOn(ioDispatcher)
    }

    internal fun fetchMyTasks(data: TasksAction.LoadMyTasksData): Flow<TasksResult> = getSortAndFilterOptions(data.networkEid)
        .take(1)
        .onEach {
            calculateDueDateFilters(it, true)
        }
        .flatMapLatest {
            fetchAndStoreTasksUseCase(
                FetchAndStoreTasksUseCase.UseCaseParams(
                    networkEid = data.networkEid,
                    postRef = data.postRef,
                    offset = data.offset,
                    loadingTransientModule = data.loadingTransientModule,
                    showOnlyPendingTasks = showOnlyPendingTasks,
                    sortFilterOptions = it,
                    dueDateRangeFilter = myTasksDueDateFilter,
                    isMyTasks = true,
                ),
            )
        }
        .onStart { emit(TasksResult.MyTasks.LoadingStarted()) }
        .catch {
            emit(
                TasksResult.MyTasks.LoadingError(
                    reasonCode = ReasonCode.GENERIC_ERROR,
                    throwable = it,
                ),
            )
        }
        .flowOn(ioDispatcher)

    internal fun fetchOtherTasks(data: TasksAction.LoadOtherTasksData): Flow<TasksResult> = getSortAndFilterOptions(data.networkEid)
        .take(1)
        .onEach {
            calculateDueDateFilters(it, false)
        }
        .flatMapLatest {
            fetchAndStoreTasksUseCase(
                FetchAndStoreTasksUseCase.UseCaseParams(
                    networkEid = data.networkEid,
                    postRef = data.postRef,
                    offset = data.offset,
                    loadingTransientModule = data.loadingTransientModule,
                    showOnlyPendingTasks = showOnlyPendingTasks,
                    sortFilterOptions = it,
                    dueDateRangeFilter = otherTasksDueDateFilter,
                    isMyTasks = false,
                ),
            )
        }

    internal fun fetchTasks(data: TasksAction.LoadTasksData): Flow<TasksResult> = getSortAndFilterOptions(data.networkEid)
        .take(1)
        .onEach {
            calculateDueDateFilters(it, null)
        }
        .flatMapLatest {
            fetchAndStoreTasksUseCase(
                FetchAndStoreTasksUseCase.UseCaseParams(
                    networkEid = data.networkEid,
                    postRef = data.postRef,
                    offset = data.offset,
                    loadingTransientModule = data.loadingTransientModule,
                    showOnlyPendingTasks = showOnlyPendingTasks,
                    sortFilterOptions = it,
                    dueDateRangeFilter = dueDateFilter,
                ),
            )
        }
        .onStart { emit(TasksResult.DataLoading) }
        .catch { emit(TasksResult.DataLoadingFailed(reasonCode = ReasonCode.GENERIC_ERROR, throwable = it)) }
        .flowOn(ioDispatcher)

    private fun updateTaskStatus(status: TasksAction.UpdateStatus): Flow<TasksResult> = flow<TasksResult> {
        updateTaskStatusUseCase.execute(status.networkEid, status.taskEid, status.isCompleted)
    }
        .catch {
            emit(
                TasksResult.TaskStatusChangeFailed(
                    reasonCode = ReasonCode.GENERIC_ERROR,
                    throwable = it,
                ),
            )
        }
        .flowOn(ioDispatcher)

    internal fun showCompletedTasks(): Flow<TasksResult> = flow {
        showOnlyPendingTasksState.tryEmit(false)
        emit(TasksResult.MyTasks.HasMoreChanged(true))
        emit(TasksResult.OtherTasks.HasMoreChanged(true))
    }

    internal fun hideCompletedTasks(): Flow<Unit> = flow {
        showOnlyPendingTasksState.tryEmit(true)
    }

    private fun deleteTask(task: TasksAction.DeleteTask): Flow<TasksResult> = flow<TasksResult> {
        deleteTaskUseCase.execute(task.networkEid, task.taskEid)
        emit(TasksResult.LoadingFinished())
    }
        .onStart { emit(TasksResult.DataLoadingStarted) }
        .catch {
            emit(
                TasksResult.DataLoadingFailed(
                    reasonCode = ReasonCode.DELETE_TASK_ERROR,
                    isPrimary = true,
                    throwable = it,
                ),
            )
        }

    private fun deleteMyTask(task: TasksAction.DeleteMyTask): Flow<TasksResult> = flow<TasksResult> {
        deleteTaskUseCase.execute(task.networkEid, task.taskEid)
        emit(TasksResult.MyTasks.LoadingFinished())
    }
        .onStart { emit(TasksResult.MyTasks.LoadingStarted()) }
        .catch {
            emit(
                TasksResult.MyTasks.LoadingError(
                    reasonCode = ReasonCode.DELETE_TASK_ERROR,
                    throwable = it,
                ),
            )
        }

    private fun deleteOtherTask(task: TasksAction.DeleteOtherTask): Flow<TasksResult> = flow<TasksResult> {
        deleteTaskUseCase.execute(task.networkEid, task.taskEid)
        emit(TasksResult.OtherTasks.LoadingFinished())
    }
        .onStart { emit(TasksResult.OtherTasks.LoadingStarted()) }
        .catch {
            emit(
                TasksResult.OtherTasks.LoadingError(
                    reasonCode = ReasonCode.DELETE_TASK_ERROR,
                    throwable = it,
                ),
            )
        }

    private fun getSortAndFilterOptions(networkEid: String): Flow<TaskSortAndFilterRepository.TaskSortAndFilterCriteria> =
        featureToggleRepository.observeCombinedToggles()
            .map { it.isFeatureEnabled(FeatureToggle.CAN_FILTER_AND_SORT_TASKS) }
            .flatMapLatest {
                if (it) {
                    taskSortAndFilterRepository.observeCriteria(networkEid)
                } else {
                    flowOf(
                        TaskSortAndFilterRepository.TaskSortAndFilterCriteria()
                            .copy(networkEid = networkEid),
                    )
                }
            }

    fun calculateDueDateFilters(
        criteria: TaskSortAndFilterRepository.TaskSortAndFilterCriteria,
        isMyTasks: Boolean?,
    ) {
        val dueDateRangeFilter = when {
            criteria.filters.dueDateFilterList.isNotEmpty() -> when {
                criteria.filters.dueDateFilterList.containsAll(
                    listOf(
                        DueDateFilter.DUE_IN_A_WEEK,
                        DueDateFilter.OVERDUE,
                    ),
                ) -> Pair(
                    null,
                    LocalDateTime.now().plusDays(7).truncatedTo(ChronoUnit.MINUTES),
                )

                criteria.filters.dueDateFilterList.first() == DueDateFilter.DUE_IN_A_WEEK -> {
                    val now = LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES)
                    Pair(
                        now,
                        now.plusDays(7).truncatedTo(ChronoUnit.MINUTES),
                    )
                }

                criteria.filters.dueDateFilterList.first() == DueDateFilter.OVERDUE -> Pair(
                    null,
                    LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES),
                )

                else -> Pair(null, null)
            }

            else -> Pair(null, null)
        }
        if (isMyTasks == null) {
            dueDateFilter = dueDateRangeFilter
        } else if (isMyTasks) {
            myTasksDueDateFilter = dueDateRangeFilter
        } else {
            otherTasksDueDateFilter = dueDateRangeFilter
        }
    }

    companion object {
        private const val SUCCESS_DELAY_MILLIS = 1000L
    }
}
