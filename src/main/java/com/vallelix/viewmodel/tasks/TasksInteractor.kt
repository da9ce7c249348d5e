/*
 * Turns a stream of task-screen actions into one merged stream of results by routing each action
 * type to its own handler. Load and subscribe handlers are cancelled and restarted when a newer
 * action of the same type arrives, while status updates and deletions run side by side. Most
 * handlers read sort and filter criteria through getSortAndFilterOptions, which follows the
 * feature toggles, and calculateDueDateFilters stores the due-date ranges from those criteria in
 * mutable fields before the handler's next step runs. Websocket task events are written straight
 * into the task repository, and most handlers catch their own errors and move their work onto the
 * IO dispatcher.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.filterSome
import com.vallelix.extensions.toTypedFlow
import com.vallelix.module.data.model.api.websocket.TaskPayload
import com.vallelix.storage.repository.UserRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.storage.repository.task.TaskRepository
import com.vallelix.storage.repository.task.TaskSortAndFilterRepository
import com.vallelix.storage.repository.task.TaskSortAndFilterRepository.TaskSortAndFilterCriteria.DueDateFilter
import com.vallelix.usecase.DeleteTaskUseCase
import com.vallelix.usecase.FetchAndStoreTasksUseCase
import com.vallelix.usecase.GetFeedbackFormUrlUseCase
import com.vallelix.usecase.ListenForTaskUpdatesUseCase
import com.vallelix.usecase.UpdateTaskStatusUseCase
import com.vallelix.util.Quintuple
import com.vallelix.util.combineLatestWithPair
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.rx.CoInteractor
import java.net.URL
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest

class TasksInteractor @Inject constructor(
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

    /**
     * Starts as true, so only pending tasks are shown until a ShowCompletedTasks action flips it;
     * hideCompletedTasks sets it back to true.
     */
    internal val showOnlyPendingTasksState = MutableStateFlow(true)
    /**
     * Due-date range (start, end) for the single combined list, written when
     * calculateDueDateFilters gets a null isMyTasks; (null, null) is the value chosen when no
     * due-date filter applies.
     */
    internal var dueDateFilter: Pair<LocalDateTime?, LocalDateTime?> = Pair(null, null)
    /**
     * Due-date range for the "my tasks" list, written when calculateDueDateFilters gets isMyTasks
     * = true.
     */
    internal var myTasksDueDateFilter: Pair<LocalDateTime?, LocalDateTime?> = Pair(null, null)
    /**
     * Due-date range for the other-tasks list, written when calculateDueDateFilters gets isMyTasks
     * = false.
     */
    internal var otherTasksDueDateFilter: Pair<LocalDateTime?, LocalDateTime?> = Pair(null, null)

    val showOnlyPendingTasks
        get() = showOnlyPendingTasksState.value

    /**
     * With flatMapLatest, a new action of the same type cancels the handler still running for the
     * previous one. Updates and deletions use flatMapMerge, so several can run at once without
     * cancelling each other. HideCompletedTasks only runs its side effect and adds no result.
     */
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

    /**
     * The !! throws as soon as this method is called with no stored account id, before the flow
     * exists, so the catch at the end does not cover it.
     */
    internal fun startObservingTaskStatus(emitter: TasksAction.SubscribeToEmitter): Flow<TasksResult> {
        val accountId = storageUtils.accountId!!
        val taskCreatedObserver = TasksInteractorStartObservingTaskStatusInlinedMapClosure(
            listenForTaskUpdatesUseCase.observe(accountId, TaskPayload.Event.CREATED),
        )

        // A DELETED event removes the matching task from the local repository.
        val taskDeletedObserver: Flow<TasksResult> = listenForTaskUpdatesUseCase
            .observe(accountId, TaskPayload.Event.DELETED)
            .onEach { tasksRepository.deleteSingle(it.taskEid) }
            .toTypedFlow()

        // A COMPLETED event marks the task done locally, recording who completed it and using the
        // current time as the completion date.
        val taskCompletedObserver: Flow<TasksResult> = listenForTaskUpdatesUseCase
            .observe(accountId, TaskPayload.Event.COMPLETED)
            .onEach { tasksRepository.updateTaskStatus(emitter.networkEid, it.taskEid, true, it.completedBy, Date()) }
            .toTypedFlow()

        // An ONGOING event marks the task as not completed again, without a completer or date.
        val ongoingTaskObserver: Flow<TasksResult> = listenForTaskUpdatesUseCase
            .observe(accountId, TaskPayload.Event.ONGOING)
            .onEach { tasksRepository.updateTaskStatus(emitter.networkEid, it.taskEid, false) }
            .toTypedFlow()

        // The four observers run concurrently inside merge, so an error from any one of them ends
        // all four before the catch handles it. flowOn runs the observation and the repository
        // writes on the IO dispatcher.
        return merge(taskCreatedObserver, taskDeletedObserver, taskCompletedObserver, ongoingTaskObserver)
            .catch(TasksInteractorStartObservingTaskStatusClosure())
            .flowOn(ioDispatcher)
    }

    /**
     * Pairs a value derived from the feature toggles with the current sort and filter criteria and
     * emits the pair as SortAndFilterOptionsChanged, widened to TasksResult so it can be merged.
     * There is no flowOn, so this runs in the collector's context.
     */
    internal fun subscribeToSortAndFilterOptions(options: TasksAction.SubscribeToSortFilterOptions): Flow<TasksResult> =
        TasksInteractorSubscribeToSortAndFilterOptionsInlinedMapClosure2(
            TasksInteractorSubscribeToSortAndFilterOptionsInlinedMapClosure(featureToggleRepository.observeCombinedToggles())
                .combineLatestWithPair(getSortAndFilterOptions(options.networkEid)),
        )
            .map(TasksInteractorSubscribeToSortAndFilterOptionsClosure3)
            .map<TasksResult.SortAndFilterOptionsChanged, TasksResult> { it }
            .catch(TasksInteractorSubscribeToSortAndFilterOptionsClosure4())

    /**
     * The suppression covers the unchecked cast of the feedback values to Pair<Boolean, URL>
     * below.
     */
    @Suppress("UNCHECKED_CAST")
    internal fun subscribeToDataProcessor(data: TasksAction.SubscribeToData): Flow<TasksResult> {
        val toggles = featureToggleRepository.observeCombinedToggles()
        val isSingleTaskListFlow = TasksInteractorSubscribeToDataProcessorInlinedMapClosure2(toggles)
        // onEach runs before transformLatest, so the due-date fields already hold the ranges for
        // these criteria when the next step runs. A single list fills one range, and split lists
        // fill both the "my" and the "other" range.
        val observeTasks: Flow<Any?> = isSingleTaskListFlow
            .combineLatestWithPair(getSortAndFilterOptions(data.networkEid))
            .onEach { (isSingleTaskList, criteria) ->
                if (isSingleTaskList) {
                    calculateDueDateFilters(criteria, null)
                } else {
                    calculateDueDateFilters(criteria, true)
                    calculateDueDateFilters(criteria, false)
                }
            }
            .transformLatest(TasksInteractorSubscribeToDataProcessorInlinedFlatMapLatestClosure(this, data))
        // distinctUntilChanged restarts the feedback step only when the value mapped from the
        // toggles changes, not on every toggle emission.
        val feedbackFlow = TasksInteractorSubscribeToDataProcessorInlinedMapClosure3(toggles)
            .distinctUntilChanged()
            .transformLatest(TasksInteractorSubscribeToDataProcessorInlinedFlatMapLatestClosure2(this))
            .map { it as Pair<Boolean, URL> }
        // combine emits only after each of its five sources has emitted at least once, so if any
        // one stays silent, no result reaches the screen.
        val combined = combine(
            userRepository.observeActiveUserCo().filterSome(),
            observeTasks,
            feedbackFlow,
            TasksInteractorSubscribeToDataProcessorInlinedMapClosure(toggles),
            isSingleTaskListFlow,
            TasksInteractorSubscribeToDataProcessorClosure(),
        )
        // distinctUntilChanged drops a result equal to the previous one, so repeated identical
        // emissions from the combined sources do not reach the screen twice.
        return TasksInteractorSubscribeToDataProcessorInlinedMapClosure4(combined)
            .distinctUntilChanged()
            .catch(TasksInteractorSubscribeToDataProcessorClosure3())
            .flowOn(ioDispatcher)
    }

    /**
     * take(1) reads the criteria only once, so a later change of options does not start another
     * fetch. onStart emits its value before the criteria are read.
     */
    internal fun fetchMyTasks(data: TasksAction.LoadMyTasksData): Flow<TasksResult> = getSortAndFilterOptions(data.networkEid)
        .take(1)
        .onEach(TasksInteractorFetchMyTasksClosure(data, this))
        .transformLatest(TasksInteractorFetchMyTasksInlinedFlatMapLatestClosure(this, data))
        .onStart(TasksInteractorFetchMyTasksClosure3(data))
        .catch(TasksInteractorFetchMyTasksClosure4())
        .flowOn(ioDispatcher)

    /**
     * Same shape as fetchMyTasks but without an onStart step, and any failure becomes an
     * OtherTasks.Error result.
     */
    internal fun fetchOtherTasks(data: TasksAction.LoadOtherTasksData): Flow<TasksResult> = getSortAndFilterOptions(data.networkEid)
        .take(1)
        .onEach(TasksInteractorFetchOtherTasksClosure(data, this))
        .transformLatest(TasksInteractorFetchOtherTasksInlinedFlatMapLatestClosure(this, data))
        .catch { emit(TasksResult.OtherTasks.Error(it)) }
        .flowOn(ioDispatcher)

    /**
     * Single-list version of the same one-shot fetch: read the criteria once, store the due-date
     * range, then load.
     */
    internal fun fetchTasks(data: TasksAction.LoadTasksData): Flow<TasksResult> = getSortAndFilterOptions(data.networkEid)
        .take(1)
        .onEach(TasksInteractorFetchTasksClosure(data, this))
        .transformLatest(TasksInteractorFetchTasksInlinedFlatMapLatestClosure(this, data))
        .onStart(TasksInteractorFetchTasksClosure3(data))
        .catch(TasksInteractorFetchTasksClosure4())
        .flowOn(ioDispatcher)

    /**
     * Emits nothing on success; only the catch step can add a result.
     */
    private fun updateTaskStatus(status: TasksAction.UpdateStatus): Flow<TasksResult> = flow<TasksResult> {
        updateTaskStatusUseCase.execute(status.networkEid, status.taskEid, status.isCompleted)
    }
        .catch(TasksInteractorUpdateTaskStatusClosure2())
        .flowOn(ioDispatcher)

    /**
     * tryEmit on a MutableStateFlow cannot fail, so the flag always changes before both lists are
     * told that more items are available.
     */
    internal fun showCompletedTasks(): Flow<TasksResult> = flow {
        showOnlyPendingTasksState.tryEmit(false)
        emit(TasksResult.MyTasks.HasMoreChanged(true))
        emit(TasksResult.OtherTasks.HasMoreChanged(true))
    }

    /**
     * Emits no values; collecting it only sets the flag.
     */
    internal fun hideCompletedTasks(): Flow<Unit> = flow {
        showOnlyPendingTasksState.tryEmit(true)
    }

    /**
     * The onStart result goes out before the deletion starts, and LoadingFinished(false) is
     * emitted only after deleteTaskUseCase returns without throwing.
     */
    private fun deleteTask(task: TasksAction.DeleteTask): Flow<TasksResult> = flow<TasksResult> {
        deleteTaskUseCase.execute(task.networkEid, task.taskEid)
        emit(TasksResult.LoadingFinished(false))
    }
        .onStart(TasksInteractorDeleteTaskClosure2())
        .catch(TasksInteractorDeleteTaskClosure3())

    /**
     * Same as deleteTask, but the finish result is scoped to the "my tasks" list.
     */
    private fun deleteMyTask(task: TasksAction.DeleteMyTask): Flow<TasksResult> = flow<TasksResult> {
        deleteTaskUseCase.execute(task.networkEid, task.taskEid)
        emit(TasksResult.MyTasks.LoadingFinished(false))
    }
        .onStart(TasksInteractorDeleteMyTaskClosure2())
        .catch(TasksInteractorDeleteMyTaskClosure3())

    /**
     * Same as deleteTask, but the finish result is scoped to the other-tasks list.
     */
    private fun deleteOtherTask(task: TasksAction.DeleteOtherTask): Flow<TasksResult> = flow<TasksResult> {
        deleteTaskUseCase.execute(task.networkEid, task.taskEid)
        emit(TasksResult.OtherTasks.LoadingFinished(false))
    }
        .onStart(TasksInteractorDeleteOtherTaskClosure2())
        .catch(TasksInteractorDeleteOtherTaskClosure3())

    /**
     * distinctUntilChanged restarts the criteria lookup only when the mapped toggle value changes,
     * and transformLatest cancels the lookup still running for the previous value.
     */
    private fun getSortAndFilterOptions(networkEid: String): Flow<TaskSortAndFilterRepository.TaskSortAndFilterCriteria> =
        TasksInteractorGetSortAndFilterOptionsInlinedMapClosure(featureToggleRepository.observeCombinedToggles())
            .distinctUntilChanged()
            .transformLatest(TasksInteractorGetSortAndFilterOptionsInlinedFlatMapLatestClosure(this, networkEid))

    /**
     * Truncating to whole minutes means two calls within the same minute give equal ranges. For
     * example, at 10:42:37, DUE_IN_A_WEEK alone gives (10:42, 10:42 seven days later) and OVERDUE
     * alone gives (null, 10:42).
     */
    fun calculateDueDateFilters(
        criteria: TaskSortAndFilterRepository.TaskSortAndFilterCriteria,
        isMyTasks: Boolean?,
    ) {
        val dueDateRangeFilter = when {
            // Both DUE_IN_A_WEEK and OVERDUE, in any order, give (null, now + 7 days), joining the
            // two ranges. Otherwise only the first entry is checked, so a list whose first entry
            // is neither of them gives (null, null).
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
        // The nullable flag selects the target field: null for the combined list, true for "my
        // tasks" and false for other tasks.
        if (isMyTasks == null) {
            dueDateFilter = dueDateRangeFilter
        } else if (isMyTasks) {
            myTasksDueDateFilter = dueDateRangeFilter
        } else {
            otherTasksDueDateFilter = dueDateRangeFilter
        }
    }
}
