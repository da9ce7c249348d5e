/*
 * Connects the task sort-and-filter screen to its interactor: each public method wraps the user's
 * intent in a TaskSortAndFilterAction and posts it, and the reducer folds each
 * TaskSortAndFilterResult into a copy of the previous state. Loading and saving carry the network
 * id, which is read once at construction. Options are requested from init, so loading starts
 * before any view observes the state.
 */
package com.vallelix.feature.tasks.sorting

import javax.inject.Inject
import com.vallelix.storage.repository.task.TaskSortAndFilterRepository.TaskSortAndFilterCriteria.AssigneeFilter
import com.vallelix.storage.repository.task.TaskSortAndFilterRepository.TaskSortAndFilterCriteria.DueDateFilter
import com.vallelix.storage.repository.task.TaskSortAndFilterRepository.TaskSortAndFilterCriteria.Order
import com.vallelix.storage.repository.task.TaskSortAndFilterRepository.TaskSortAndFilterCriteria.Sorting
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot

class TaskSortAndFilterViewModel @Inject constructor(
    interactor: TaskSortAndFilterInteractor,
    sharedStorageUtils: SharedStorageUtils
) : CoViewModel<TaskSortAndFilterAction, TaskSortAndFilterResult, TaskSortAndFilterState>(interactor) {

    /**
     * The !! throws during construction if no network id is stored, so the view model cannot exist
     * without one.
     */
    private val networkEid = sharedStorageUtils.networkEid!!

    /**
     * Property initializers and init blocks run in declaration order, so this block must stay
     * below networkEid or loadOptions would read it before it is set.
     */
    init {
        loadOptions()
    }

    /**
     * A getter, so each read builds a new state with a null value, four empty one-shot events and
     * four false flags.
     */
    override val defaultState get() =
        TaskSortAndFilterState(null, OneShot.empty(), OneShot.empty(), OneShot.empty(), OneShot.empty(), false, false, false, false)

    /**
     * Each branch copies only the fields its result carries and keeps the rest of the previous
     * state. Results meant to act once (save, tag or due-date selection, error) are wrapped in a
     * new OneShot.
     */
    override fun stateReducer(): (state: TaskSortAndFilterState, result: TaskSortAndFilterResult) -> TaskSortAndFilterState =
        { prevState, result ->
            when(result) {
                is TaskSortAndFilterResult.LoadSuccessful -> prevState.copy(
                    isTagsEnabled = result.isTagsEnabled, isDueDateFilterEnabled = result.isDueDateFilterEnabled, isAssigneeFilterEnabled = result.isAssigneeFilterEnabled)
                is TaskSortAndFilterResult.OnOptionsChanged -> prevState.copy(criteria = result.criteria,
                    hasActiveFilters = result.criteria.filters.getFilterCount() > 0)
                is TaskSortAndFilterResult.SaveSuccessful -> prevState.copy(saveSuccessful = OneShot(result.criteria))
                is TaskSortAndFilterResult.OpenTagSelection -> prevState.copy(tagSelection = OneShot(result.tagEidList))
                is TaskSortAndFilterResult.Error -> prevState.copy(error = OneShot(result.throwable))
                is TaskSortAndFilterResult.OpenDueDateFilterSelection ->  prevState.copy(dueDateSelection = OneShot(result.dueDateFilters))
            }
        }

    fun loadOptions() {
        postAction(TaskSortAndFilterAction.LoadOptions(networkEid))
    }

    /**
     * Unlike loading and saving, this action carries no network id.
     */
    fun subscribeToOptions() {
        postAction(TaskSortAndFilterAction.SubscribeToOptions)
    }

    fun newTagSelection(tagEidList: List<String>) {
        postAction(TaskSortAndFilterAction.NewTagSelection(tagEidList))
    }

    fun newDueDateFiltersSelection(dueDateFilters: List<DueDateFilter>) {
        postAction(TaskSortAndFilterAction.NewDueDateFilterSelection(dueDateFilters))
    }

    fun newAssigneeSelection(assigneeFilter: AssigneeFilter) {
        postAction(TaskSortAndFilterAction.NewAssigneeSelection(assigneeFilter))
    }

    fun showOrHideCompletedTasks(showCompleted: Boolean) {
        postAction(TaskSortAndFilterAction.ShowOrHideCompletedTasks(showCompleted))
    }

    /**
     * The field and the order are always sent together, so a change to either one sends both
     * current values.
     */
    fun sortOptionsChanged(sortBy: Sorting, sortOrder: Order) {
        postAction(TaskSortAndFilterAction.SortOptionsChanged(sortBy, sortOrder))
    }

    fun openSelectTagsScreen() {
        postAction(TaskSortAndFilterAction.OpenTagSelection)
    }

    fun openDueDateFilterScreen() {
        postAction(TaskSortAndFilterAction.OpenDueDateFilterSelection)
    }

    fun clearFilters() {
        postAction(TaskSortAndFilterAction.ClearFilters)
    }

    fun showAssignedByMe(showAssignedByMe: Boolean) {
        postAction(TaskSortAndFilterAction.ShowAssignedByMe(showAssignedByMe))
    }

    /**
     * Only the network id is passed; the criteria to save are not part of this action.
     */
    fun saveOptions() {
        postAction(TaskSortAndFilterAction.SaveOptions(networkEid))
    }
}
