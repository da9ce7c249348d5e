/*
 * Fetches one page of tasks from the task web service for one of three lists (all tasks, my tasks,
 * other tasks) and stores it in the task repository under the matching collection type. Each
 * public method reads the active user's eid, turns the sort and filter criteria into query values
 * (null where a filter list is empty), builds an ordered sort map and calls the service. The first
 * page (offset 0) goes to saveMultiple and later pages to addMultiple. The Boolean result tells
 * the caller whether a full page came back, and failures are logged or reported, then rethrown.
 */
package com.vallelix.usecase

import javax.inject.Inject
import com.vallelix.api.webservice.TaskService
import com.vallelix.extensions.logOrReport
import com.vallelix.extensions.toZonedIsoString
import com.vallelix.storage.repository.task.TaskRepository
import com.vallelix.storage.repository.task.TaskSortAndFilterRepository
import java.time.LocalDateTime

class FetchAndStoreTasksUseCase @Inject constructor(
    private val taskService: TaskService,
    private val taskRepository: TaskRepository,
    private val getActiveUserUseCase: GetActiveUserUseCaseCo
) {
    companion object {
        private val TAG = FetchAndStoreTasksUseCase::class.java.simpleName

        // Sort by
        private const val SORT_TITLE = "sort[title]"
        /**
         * These keys are the query parameter names placed in the map built by
         * constructSortOptionsMap, so changing one changes the request sent to the service.
         */
        private const val SORT_RECIPIENT = "sort[recipient]"
        private const val SORT_DUE_DATE = "sort[dueDate]"
        private const val SORT_COMPLETED_AT = "sort[completedAt]"

        private const val SORT_CREATED = "sort[created]"
    }

    /**
     * The same embed list is sent by all three fetch methods so every list receives messages with
     * their recipients, author, completer, attachments and tags.
     */
    val embed = "messages,messages.recipients,messages.author,messages.completedBy,messages.attachments,messages.tags"

    /**
     * Fetches the general task list; unlike the other two methods, it also narrows by creator and
     * recipient when showAssignedByMe is set.
     */
    suspend fun getTasks(
        networkEid: String,
        offset: Int = 0,
        limit: Int = 20,
        sortAndFilterCriteria: TaskSortAndFilterRepository.TaskSortAndFilterCriteria,
        beforeDate: LocalDateTime? = null,
        afterDate: LocalDateTime? = null
    ): Boolean {
        try {
            val currentEid = getActiveUserUseCase.execute().eid

            // When completed tasks are shown, complete is null rather than false, so the request
            // is not limited to incomplete tasks.
            val completeStatus = if (sortAndFilterCriteria.filters.showCompletedTask) null else false
            val sortOptionsMap = constructSortOptionsMap(sortAndFilterCriteria)
            val csvTags = buildCsvQuery(sortAndFilterCriteria.filters.tagEidList)
            val beforeDateStr = beforeDate?.toZonedIsoString()
            val afterDateStr = afterDate?.toZonedIsoString()
            val csvRecipients = buildCsvQuery(sortAndFilterCriteria.filters.assigneeFilterList.map { it.assigneeEid })
            // With showAssignedByMe both creatorEid and recipientEid carry the current user's eid;
            // otherwise both are null.
            val creatorEid = if (sortAndFilterCriteria.filters.showAssignedByMe) currentEid else null
            val recipientEidCsv = if (sortAndFilterCriteria.filters.showAssignedByMe) currentEid else null

            val response = taskService.getTasks(
                networkEid,
                embed = embed,
                recipientsFields = "EID,fullName,avatarThumbnailUrl",
                limit = limit,
                offset = offset,
                complete = completeStatus,
                tags = csvTags,
                orderOptionsMap = sortOptionsMap,
                beforeCreatedDate = beforeDateStr,
                afterCreatedDate = afterDateStr,
                messageRecipients = csvRecipients,
                creatorEid = creatorEid,
                recipientEid = recipientEidCsv)

            // Offset 0 marks a fresh first page and goes through saveMultiple; any later page goes
            // through addMultiple onto what is already stored.
            if (offset == 0) {
                taskRepository.saveMultiple(networkEid, response.messages, TaskRepository.TasksCollectionType.TASKS)
            } else {
                taskRepository.addMultiple(networkEid, response.messages, TaskRepository.TasksCollectionType.TASKS)
            }
            // A full page signals that more may follow: with limit 20, 20 messages give true and
            // 13 give false, while an exactly full last page still gives true and the next call
            // returns an empty page.
            return response.messages.size >= limit
        } catch (e: Throwable) {
            // The error is logged or reported here and then rethrown, so the caller still sees the
            // failure.
            e.logOrReport(TAG)
            throw e
        }
    }

    /**
     * Same flow as getTasks, but it passes the current user's eid positionally to getMyTasks,
     * stores under MY_TASKS and sends no creator or recipient filter.
     */
    suspend fun getMyTasks(
        networkEid: String,
        offset: Int = 0,
        limit: Int = 20,
        sortAndFilterCriteria: TaskSortAndFilterRepository.TaskSortAndFilterCriteria,
        beforeDate: LocalDateTime? = null,
        afterDate: LocalDateTime? = null
    ): Boolean {
        try {
            val currentEid = getActiveUserUseCase.execute().eid

            val completeStatus = if (sortAndFilterCriteria.filters.showCompletedTask) null else false
            val sortOptionsMap = constructSortOptionsMap(sortAndFilterCriteria)
            val csvTags = buildCsvQuery(sortAndFilterCriteria.filters.tagEidList)
            val beforeDateStr = beforeDate?.toZonedIsoString()
            val afterDateStr = afterDate?.toZonedIsoString()
            val csvRecipients = buildCsvQuery(sortAndFilterCriteria.filters.assigneeFilterList.map { it.assigneeEid })

            val response = taskService.getMyTasks(
                    networkEid,
                    currentEid,
                    embed = embed,
                    recipientsFields = "EID,fullName,avatarThumbnailUrl",
                    limit = limit,
                    offset = offset,
                    complete = completeStatus,
                    tags = csvTags,
                    orderOptionsMap = sortOptionsMap,
                    beforeCreatedDate = beforeDateStr,
                    afterCreatedDate = afterDateStr,
                    messageRecipients = csvRecipients)

            if (offset == 0) {
                taskRepository.saveMultiple(networkEid, response.messages, TaskRepository.TasksCollectionType.MY_TASKS)
            } else {
                taskRepository.addMultiple(networkEid, response.messages, TaskRepository.TasksCollectionType.MY_TASKS)
            }
            return response.messages.size >= limit
        } catch (e: Throwable) {
            e.logOrReport(TAG)
            throw e
        }
    }

    /**
     * Joins eids with commas, e.g. ["a", "b"] gives "a,b", and an empty list gives null so no
     * empty value is sent.
     */
    private fun buildCsvQuery(list: List<String>): String? {
        return if (list.isEmpty()) {
            null
        } else list.joinToString(",")
    }

    /**
     * Passes the current user's eid as both myEid and creatorEid, requests recipients without
     * avatarThumbnailUrl and stores under OTHER_TASKS.
     */
    suspend fun getOtherTasks(
        networkEid: String,
        offset: Int = 0,
        limit: Int = 20,
        sortAndFilterCriteria: TaskSortAndFilterRepository.TaskSortAndFilterCriteria,
        beforeDate: LocalDateTime? = null,
        afterDate: LocalDateTime? = null
    ): Boolean {
        try {
            val currentEid = getActiveUserUseCase.execute().eid

            val completeStatus = if (sortAndFilterCriteria.filters.showCompletedTask) null else false
            val sortOptionsMap = constructSortOptionsMap(sortAndFilterCriteria)
            val csvTags = buildCsvQuery(sortAndFilterCriteria.filters.tagEidList)
            val beforeDateStr = beforeDate?.toZonedIsoString()
            val afterDateStr = afterDate?.toZonedIsoString()
            val csvRecipients = buildCsvQuery(sortAndFilterCriteria.filters.assigneeFilterList.map { it.assigneeEid })

            val response = taskService.getOtherTasks(
                networkEid,
                myEid = currentEid,
                creatorEid = currentEid,
                embed = embed,
                recipientsFields = "EID,fullName",
                limit = limit,
                offset = offset,
                complete = completeStatus,
                tags = csvTags,
                orderOptionsMap = sortOptionsMap,
                beforeCreatedDate = beforeDateStr,
                afterCreatedDate = afterDateStr,
                messageRecipients = csvRecipients
            )

            if (offset == 0) {
                taskRepository.saveMultiple(networkEid, response.messages, TaskRepository.TasksCollectionType.OTHER_TASKS)
            } else {
                taskRepository.addMultiple(networkEid, response.messages, TaskRepository.TasksCollectionType.OTHER_TASKS)
            }
            return response.messages.size >= limit
        } catch (e: Throwable) {
            e.logOrReport(TAG)
            throw e
        }
    }

    /**
     * A linked map keeps insertion order, so keys appear in priority order: for DUE_DATE ascending
     * the result is sort[dueDate] with the ascending query, then sort[completedAt] and
     * sort[created] with the descending query. Any Sorting value not handled here yields an empty
     * map.
     */
    private fun constructSortOptionsMap(sortAndFilterCriteria: TaskSortAndFilterRepository.TaskSortAndFilterCriteria): Map<String, String> {
        val sortBy = sortAndFilterCriteria.sortBy
        val order = sortAndFilterCriteria.order

        return linkedMapOf<String, String>().apply {
            when (sortBy) {
                TaskSortAndFilterRepository.TaskSortAndFilterCriteria.Sorting.DUE_DATE -> {
                    this[SORT_DUE_DATE] = order.query
                    // completedAt is always descending, whatever order was chosen for the due
                    // date.
                    this[SORT_COMPLETED_AT] = TaskSortAndFilterRepository.TaskSortAndFilterCriteria.Order.DESCENDING.query
                    // Ensure tie-breaking for the same dueDate
                    this[SORT_CREATED] = TaskSortAndFilterRepository.TaskSortAndFilterCriteria.Order.DESCENDING.query
                }

                TaskSortAndFilterRepository.TaskSortAndFilterCriteria.Sorting.CREATION_DATE -> {
                    this[SORT_CREATED] = order.query
                }

                TaskSortAndFilterRepository.TaskSortAndFilterCriteria.Sorting.ASSIGNEE -> {
                    this[SORT_RECIPIENT] = order.query
                }

                TaskSortAndFilterRepository.TaskSortAndFilterCriteria.Sorting.TASK_NAME -> {
                    this[SORT_TITLE] = order.query
                }

                else -> Unit
            }
        }
    }
}
