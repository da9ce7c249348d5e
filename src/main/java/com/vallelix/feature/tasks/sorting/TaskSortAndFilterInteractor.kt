/*
 * Keeps the sort and filter criteria being edited in one state flow and turns the screen's actions
 * into result flows. actionProcessor splits the incoming actions by type, runs each type through
 * its own transform with transformLatest, merges their outputs and keeps only
 * TaskSortAndFilterResult values. loadOptions fills the state from the repository, the change
 * methods rewrite it, subscribeToOptions streams it once it is non-null, and saveOptions writes
 * the current value back. The change methods emit nothing themselves, so their effect reaches a
 * subscriber through the state flow.
 */
package com.vallelix.feature.tasks.sorting

import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.storage.repository.task.TaskSortAndFilterRepository
import com.vallelix.storage.repository.task.TaskSortAndFilterRepository.TaskSortAndFilterCriteria
import com.vallelix.viewmodel.rx.CoInteractor
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

/**
 * The sort and filter screen's working copy of the task criteria: loaded from [TaskSortAndFilterRepository], changed
 * by the screen's controls, stored only by [saveOptions] (leaving the screen without saving keeps the stored ones).
 */
class TaskSortAndFilterInteractor @Inject constructor(
    private val taskSortAndFilterRepository: TaskSortAndFilterRepository,
    internal val featureToggleRepositoryCo: FeatureToggleRepositoryCo,
) : CoInteractor<TaskSortAndFilterAction, TaskSortAndFilterResult> {

    /**
     * Null until loading or the first change stores a value; subscribeToOptions skips the null, so
     * a subscriber gets nothing before then. As a StateFlow it gives subscribers only the latest
     * value and skips a new value that equals the previous one.
     */
    private val criteria = MutableStateFlow<TaskSortAndFilterCriteria?>(null)

    /**
     * Reads fall back to the default criteria while nothing is stored, so saving or opening a
     * picker before loading works on defaults, and a first change is applied on top of them.
     */
    private val current: TaskSortAndFilterCriteria
        get() = criteria.value ?: TaskSortAndFilterCriteria.defaultCriteria()

    /**
     * Each action type has its own transformLatest, so a new action of one type cancels the
     * still-running flow of the previous action of that same type while the other types run on.
     * The trailing filterIsInstance drops anything that is not a TaskSortAndFilterResult.
     */
    override fun actionProcessor(action: Flow<TaskSortAndFilterAction>): Flow<TaskSortAndFilterResult> = merge(
        action.filterIsInstance<TaskSortAndFilterAction.LoadOptions>()
            .transformLatest(TaskSortAndFilterInteractorActionProcessorInlinedFlatMapLatestClosure(this)),
        action.filterIsInstance<TaskSortAndFilterAction.SaveOptions>()
            .transformLatest(TaskSortAndFilterInteractorActionProcessorInlinedFlatMapLatestClosure2(this)),
        action.filterIsInstance<TaskSortAndFilterAction.SubscribeToOptions>()
            .transformLatest(TaskSortAndFilterInteractorActionProcessorInlinedFlatMapLatestClosure3(this)),
        action.filterIsInstance<TaskSortAndFilterAction.NewTagSelection>()
            .transformLatest(TaskSortAndFilterInteractorActionProcessorInlinedFlatMapLatestClosure4(this)),
        action.filterIsInstance<TaskSortAndFilterAction.ShowOrHideCompletedTasks>()
            .transformLatest(TaskSortAndFilterInteractorActionProcessorInlinedFlatMapLatestClosure5(this)),
        action.filterIsInstance<TaskSortAndFilterAction.SortOptionsChanged>()
            .transformLatest(TaskSortAndFilterInteractorActionProcessorInlinedFlatMapLatestClosure6(this)),
        action.filterIsInstance<TaskSortAndFilterAction.OpenTagSelection>()
            .transformLatest(TaskSortAndFilterInteractorActionProcessorInlinedFlatMapLatestClosure7(this)),
        action.filterIsInstance<TaskSortAndFilterAction.ClearFilters>()
            .transformLatest(TaskSortAndFilterInteractorActionProcessorInlinedFlatMapLatestClosure8(this)),
        action.filterIsInstance<TaskSortAndFilterAction.NewDueDateFilterSelection>()
            .transformLatest(TaskSortAndFilterInteractorActionProcessorInlinedFlatMapLatestClosure9(this)),
        action.filterIsInstance<TaskSortAndFilterAction.OpenDueDateFilterSelection>()
            .transformLatest(TaskSortAndFilterInteractorActionProcessorInlinedFlatMapLatestClosure10(this)),
        action.filterIsInstance<TaskSortAndFilterAction.NewAssigneeSelection>()
            .transformLatest(TaskSortAndFilterInteractorActionProcessorInlinedFlatMapLatestClosure11(this)),
        action.filterIsInstance<TaskSortAndFilterAction.ShowAssignedByMe>()
            .transformLatest(TaskSortAndFilterInteractorActionProcessorInlinedFlatMapLatestClosure12(this)),
    ).filterIsInstance()

    internal fun loadOptions(options: TaskSortAndFilterAction.LoadOptions): Flow<TaskSortAndFilterResult> =
        TaskSortAndFilterInteractorLoadOptionsInlinedMapClosure(
            flowOf(Unit).transformLatest(TaskSortAndFilterInteractorLoadOptionsInlinedFlatMapLatestClosure(this)),
        )
            .onStart<TaskSortAndFilterResult> {
                // onStart runs before the upstream is collected, so the criteria are stored before
                // the first result goes out. Only the first value of the observed repository flow
                // is taken; later repository changes are not followed. A failure here goes to the
                // catch below.
                criteria.value = taskSortAndFilterRepository.observe(options.networkEid).first()
            }
            .catch(TaskSortAndFilterInteractorLoadOptionsClosure4())

    internal fun subscribeToOptions(): Flow<TaskSortAndFilterResult> =
        TaskSortAndFilterInteractorSubscribeToOptionsInlinedMapClosure(criteria.filterNotNull())

    /**
     * Saves whatever current holds, defaults included when nothing was loaded, and emits
     * SaveSuccessful with that same value only after save returns; if save throws, no
     * SaveSuccessful is emitted and the error goes to the catch.
     */
    internal fun saveOptions(options: TaskSortAndFilterAction.SaveOptions): Flow<TaskSortAndFilterResult> = flow<TaskSortAndFilterResult> {
        val toSave = current
        taskSortAndFilterRepository.save(options.networkEid, toSave)
        emit(TaskSortAndFilterResult.SaveSuccessful(toSave))
    }.catch(TaskSortAndFilterInteractorSaveOptionsClosure2())

    /**
     * Replaces sort field and order together and keeps the filters.
     */
    internal fun sortOptionsChanged(changed: TaskSortAndFilterAction.SortOptionsChanged) =
        update { copy(sortBy = changed.sortBy, order = changed.sortOrder) }

    internal fun newTagSelection(selection: TaskSortAndFilterAction.NewTagSelection) =
        updateFilters { copy(tagEidList = selection.tagEidList) }

    internal fun showOrHideCompletedTasks(tasks: TaskSortAndFilterAction.ShowOrHideCompletedTasks) =
        updateFilters { copy(showCompletedTask = tasks.showCompletedTasks) }

    internal fun newDueDateFilterSelection(action: TaskSortAndFilterAction.NewDueDateFilterSelection) =
        updateFilters { copy(dueDateFilterList = action.dueDateFilters) }

    /** Selecting an assignee that is already selected removes it. */
    internal fun newAssigneeSelection(selection: TaskSortAndFilterAction.NewAssigneeSelection) = updateFilters {
        // Toggles by assignee id: with [A, B], selecting A drops one entry and leaves [B];
        // selecting C drops nothing, so C is appended to give [A, B, C]. All entries sharing the
        // id are removed at once.
        val others = assigneeFilterList.filterNot { it.assigneeEid == selection.assigneeFilter.assigneeEid }
        copy(assigneeFilterList = if (others.size < assigneeFilterList.size) others else others + selection.assigneeFilter)
    }

    internal fun showAssignedByMe(me: TaskSortAndFilterAction.ShowAssignedByMe) =
        updateFilters { copy(showAssignedByMe = me.showAssignedByMe) }

    /**
     * Resets only the filters to their defaults; the chosen sort field and order stay.
     */
    internal fun clearFilters() = update { copy(filters = TaskSortAndFilterCriteria.defaultCriteria().filters) }

    /**
     * Reads from current, so before loading the tag picker opens with the default tags.
     */
    internal fun loadSelectedTagsForTagSelection(): Flow<TaskSortAndFilterResult> =
        flowOf(TaskSortAndFilterResult.OpenTagSelection(current.filters.tagEidList))

    internal fun loadSelectedDueDateFilters(): Flow<TaskSortAndFilterResult> =
        flowOf(TaskSortAndFilterResult.OpenDueDateFilterSelection(current.filters.dueDateFilterList))

    /**
     * Applies the change to the filters only, leaving sort field and order as they are.
     */
    private fun updateFilters(change: TaskSortAndFilterCriteria.Filters.() -> TaskSortAndFilterCriteria.Filters) =
        update { copy(filters = filters.change()) }

    /**
     * The returned flow is cold and emits nothing: the criteria change only when it is collected,
     * each collection applies the change again (a second collection of an assignee toggle undoes
     * the first), and the new value reaches the screen through subscribeToOptions.
     */
    private fun update(change: TaskSortAndFilterCriteria.() -> TaskSortAndFilterCriteria): Flow<TaskSortAndFilterResult> =
        flow { criteria.value = current.change() }
}
