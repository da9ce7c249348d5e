/*
 * Reads and writes the task sort and filter criteria stored for each network through the database
 * handler, running database work on the injected IO dispatcher. observe maps each value emitted by
 * the TasksSortAndFilter update-trigger flow to a fresh database read and skips results equal to
 * the one before. save writes criteria for one network. reset clears the stored options, logging
 * and then rethrowing any failure. The nested criteria type groups the sort field, the direction
 * and the filters, with a factory for defaults.
 */
package com.vallelix.storage.repository.task

import javax.inject.Inject
import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.logOrReport
import com.vallelix.extensions.toInt
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.DBUpdateTrigger
import com.vallelix.storage.repository.DBUpdateTriggerIndex
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class TaskSortAndFilterRepository @Inject constructor(
    private val dbHandler: IDBHandler,
    private val dbUpdateTrigger: DBUpdateTrigger,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {

    companion object {
        private const val TAG = "TaskSortAndFilterRepository"
    }

    fun observe(
        networkEid: String,
    ): Flow<TaskSortAndFilterCriteria> {
        // The emitted trigger value is ignored; it only decides when the criteria for networkEid
        // are read again.
        return dbUpdateTrigger.observeCo(DBUpdateTriggerIndex.TasksSortAndFilter)
            .map {
                dbHandler.getTaskSortOptions(networkEid)
            }
            .distinctUntilChanged()
            .flowOn(ioDispatcher)
    }

    suspend fun save(networkEid: String, taskSortAndFilterOption: TaskSortAndFilterCriteria) {
        withContext(ioDispatcher) {
            dbHandler.saveTaskSortOptions(networkEid, taskSortAndFilterOption)
        }
    }

    suspend fun reset() {
        return withContext(ioDispatcher) {
            try {
                dbHandler.clearSortAndFilterOptions()
            } catch (e: Exception) {
                e.logOrReport(TAG)
                // Rethrown after logging so callers still see the failure.
                throw e
            }
        }
    }

    data class TaskSortAndFilterCriteria(
        val sortBy: Sorting,
        val order: Order,
        val filters: Filters,
    ) {
        enum class Sorting {
            DUE_DATE,
            CREATION_DATE,
            ASSIGNEE,
            TASK_NAME
        }

        enum class Order(val query: String) {
            ASCENDING("asc"),
            DESCENDING("desc")
        }

        enum class DueDateFilter(val value: String) {
            DUE_IN_A_WEEK("Within 1 week"),
            OVERDUE("Overdue")
        }

        enum class AssigneeFilterType(val value: String) {
            INDIVIDUAL("Individual"),
            BUSINESS_UNIT("Business Unit"),
            DEPARTMENT("Department"),
            GROUP("Group"),
        }

        data class AssigneeFilter(
            val assigneeEid: String,
            val type: AssigneeFilterType,
        )

        data class Filters(
            val showCompletedTask: Boolean,
            val tagEidList: List<String>,
            val dueDateFilterList: List<DueDateFilter>,
            val assigneeFilterList: List<AssigneeFilter>,
            val showAssignedByMe: Boolean
        ) {
            /**
             * Adds the sizes of the three lists to showCompletedTask and showAssignedByMe
             * converted with toInt. For example, 2 tags, 1 due-date filter and no assignees give 3
             * plus the two boolean terms.
             */
            fun getFilterCount(): Int {
                return tagEidList.size + dueDateFilterList.size + assigneeFilterList.size +
                        showCompletedTask.toInt() + showAssignedByMe.toInt()
            }
        }

        companion object {
            /**
             * Builds a new instance on each call: sorted by due date ascending, with every filter
             * list empty and both flags false.
             */
            fun defaultCriteria(): TaskSortAndFilterCriteria = TaskSortAndFilterCriteria(
                sortBy = Sorting.DUE_DATE,
                order = Order.ASCENDING,
                filters = Filters(
                    showCompletedTask = false,
                    tagEidList = emptyList(),
                    dueDateFilterList = emptyList(),
                    assigneeFilterList = emptyList(),
                    showAssignedByMe = false
                ),
            )
        }
    }
}
