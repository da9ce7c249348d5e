/*
 * Stores tasks in the local database through IDBHandler and exposes them as flows that refresh
 * when the data changes. The write methods pass straight to the handler and tag each row with a
 * collection key from TasksCollectionType. Each observer starts from the Tasks signal of
 * DBUpdateTrigger. Every Unit it emits makes a private Flow and FlowCollector pair query the
 * database again and emit new models. distinctUntilChanged then drops results equal to the
 * previous one, and flowOn moves both the signal collection and the queries onto ioDispatcher.
 */
package com.vallelix.storage.repository.task

import javax.inject.Inject
import com.gojuno.koptional.Optional
import com.vallelix.dagger.IoDispatcher
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.module.data.model.domain.TaskModel
import com.vallelix.module.data.model.domain.toTasksModelList
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.DBUpdateTrigger
import com.vallelix.storage.repository.DBUpdateTriggerIndex
import com.vallelix.storage.repository.task.TaskSortAndFilterRepository.TaskSortAndFilterCriteria
import java.time.LocalDateTime
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

class TaskRepository @Inject constructor(
    private val dbHandler: IDBHandler,
    private val dbUpdateTrigger: DBUpdateTrigger,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {
    fun observeAll(
        networkEid: String,
        criteria: TaskSortAndFilterCriteria,
        dueDateFrom: LocalDateTime? = null,
        dueDateTo: LocalDateTime? = null
    ): Flow<List<TaskModel>> {
        // No query runs until the trigger emits. Each signal reads the TASKS collection with the
        // given criteria and the optional due-date bounds. For example, two signals with no
        // database change in between give equal lists, so only the first list reaches the caller.
        return dbUpdateTrigger.observeCo(DBUpdateTriggerIndex.Tasks)
            .let { TaskListFlow(it, this, networkEid, criteria, dueDateFrom, dueDateTo) }
            .distinctUntilChanged()
            .flowOn(ioDispatcher)
    }

    /**
     * Splits the results into the user's tasks and other tasks. Both use the same criteria, but
     * each has its own due-date window, so the two lists can cover different ranges.
     */
    fun observeAll(
        networkEid: String,
        criteria: TaskSortAndFilterCriteria,
        myTasksDueDateFrom: LocalDateTime? = null,
        myTasksDueDateTo: LocalDateTime? = null,
        otherTasksDueDateFrom: LocalDateTime? = null,
        otherTasksDueDateTo: LocalDateTime? = null
    ): Flow<TaskCollections> {
        return dbUpdateTrigger.observeCo(DBUpdateTriggerIndex.Tasks)
            .let {
                TaskCollectionsFlow(
                    flow = it,
                    repository = this,
                    networkEid = networkEid,
                    criteria = criteria,
                    myTasksDueDateFrom = myTasksDueDateFrom,
                    myTasksDueDateTo = myTasksDueDateTo,
                    otherTasksDueDateFrom = otherTasksDueDateFrom,
                    otherTasksDueDateTo = otherTasksDueDateTo
                )
            }
            .distinctUntilChanged()
            .flowOn(ioDispatcher)
    }

    fun observeSingle(networkEid: String, taskEid: String): Flow<Optional<TaskModel>> {
        // Passes the signal flow, this repository and both ids to
        // TaskRepositoryObserveSingleInlinedMapClosure. Repeated equal Optional values are
        // dropped, and the work runs on ioDispatcher.
        return dbUpdateTrigger.observeCo(DBUpdateTriggerIndex.Tasks)
            .let { TaskRepositoryObserveSingleInlinedMapClosure(it, this, networkEid, taskEid) }
            .distinctUntilChanged()
            .flowOn(ioDispatcher)
    }

    fun saveMultiple(networkEid: String, messages: List<MessageResponse>, collectionType: TasksCollectionType) {
        // The temp collection is cleared before the new list is stored. This way tasks saved one
        // at a time through saveSingle are removed by the next full save.
        dbHandler.deleteTasks(TasksCollectionType.TEMP_TASKS.value)
        dbHandler.setTasks(networkEid, messages, collectionType.value)
    }

    fun addMultiple(networkEid: String, messages: List<MessageResponse>, collectionType: TasksCollectionType) {
        // Unlike saveMultiple, this calls addTasks and leaves TEMP_TASKS untouched.
        dbHandler.addTasks(networkEid, messages, collectionType.value)
    }

    fun saveSingle(networkEid: String, message: MessageResponse) {
        // A single task always goes into TEMP_TASKS, whatever the list it was fetched for.
        dbHandler.replaceTask(networkEid, message, TasksCollectionType.TEMP_TASKS.value)
    }

    fun deleteSingle(taskEid: String) {
        // Deletes by task id alone, with no network id to narrow it.
        dbHandler.deleteTask(taskEid)
    }

    fun updateTaskStatus(
        networkEid: String,
        messageEid: String,
        completed: Boolean,
        response: UserResponse? = null,
        completedAt: Date? = null
    ) {
        // response and completedAt default to null and are forwarded unchanged.
        dbHandler.updateTaskStatus(networkEid, messageEid, completed, response, completedAt)
    }

    /**
     * Runs two separate handler queries, one for MY_TASKS and one for OTHER_TASKS. Each query gets
     * its own date bounds, and null bounds are passed through to the handler as they are.
     */
    private fun getTasks(
        networkEid: String,
        criteria: TaskSortAndFilterCriteria,
        myTasksDueDateFrom: LocalDateTime?,
        myTasksDueDateTo: LocalDateTime?,
        otherTasksDueDateFrom: LocalDateTime?,
        otherTasksDueDateTo: LocalDateTime?
    ) = TaskCollections(
        myTasks = dbHandler.getTasks(
            networkEid,
            TasksCollectionType.MY_TASKS.value,
            criteria,
            myTasksDueDateFrom,
            myTasksDueDateTo
        ).toTasksModelList(),
        otherTasks = dbHandler.getTasks(
            networkEid,
            TasksCollectionType.OTHER_TASKS.value,
            criteria,
            otherTasksDueDateFrom,
            otherTasksDueDateTo
        ).toTasksModelList()
    )

    internal fun getTask(networkEid: String, taskEid: String): TaskModel? {
        // Returns null when the handler finds no matching row. Otherwise it converts the stored
        // legacy message into a TaskModel.
        return dbHandler.getTask(networkEid, taskEid)?.let { TaskModel.fromLegacyMessage(it) }
    }

    /**
     * Data class equality compares both lists. So the second observeAll emits when either list
     * changes, for example when only otherTasks gains an entry.
     */
    data class TaskCollections(
        val myTasks: List<TaskModel>,
        val otherTasks: List<TaskModel>
    )

    /**
     * Each value string is the collection key the handler stores and queries under. TASKS is the
     * key read by the single-list observeAll.
     */
    enum class TasksCollectionType(val value: String) {
        TASKS("tasks"),
        MY_TASKS("my_tasks"),
        OTHER_TASKS("other_tasks"),
        TEMP_TASKS("temp_tasks")
    }

    // Re-reads the task list from the database on every tasks update signal.
    private class TaskListFlow(
        private val flow: Flow<Unit>,
        private val repository: TaskRepository,
        private val networkEid: String,
        private val criteria: TaskSortAndFilterCriteria,
        private val dueDateFrom: LocalDateTime?,
        private val dueDateTo: LocalDateTime?
    ) : Flow<List<TaskModel>> {
        /**
         * Each collect call subscribes to the trigger flow again with a new collector. Separate
         * collectors therefore get independent query streams.
         */
        override suspend fun collect(collector: FlowCollector<List<TaskModel>>) {
            flow.collect(
                TaskListCollector(
                    collector = collector,
                    repository = repository,
                    networkEid = networkEid,
                    criteria = criteria,
                    dueDateFrom = dueDateFrom,
                    dueDateTo = dueDateTo
                )
            )
        }
    }

    /**
     * Same as TaskListFlow, but wraps the signal with TaskCollectionsCollector so each signal
     * yields a TaskCollections.
     */
    private class TaskCollectionsFlow(
        private val flow: Flow<Unit>,
        private val repository: TaskRepository,
        private val networkEid: String,
        private val criteria: TaskSortAndFilterCriteria,
        private val myTasksDueDateFrom: LocalDateTime?,
        private val myTasksDueDateTo: LocalDateTime?,
        private val otherTasksDueDateFrom: LocalDateTime?,
        private val otherTasksDueDateTo: LocalDateTime?
    ) : Flow<TaskCollections> {
        override suspend fun collect(collector: FlowCollector<TaskCollections>) {
            flow.collect(
                TaskCollectionsCollector(
                    collector = collector,
                    repository = repository,
                    networkEid = networkEid,
                    criteria = criteria,
                    myTasksDueDateFrom = myTasksDueDateFrom,
                    myTasksDueDateTo = myTasksDueDateTo,
                    otherTasksDueDateFrom = otherTasksDueDateFrom,
                    otherTasksDueDateTo = otherTasksDueDateTo
                )
            )
        }
    }

    /**
     * Turns each trigger signal into one TASKS query. As a nested class it can read the outer
     * repository's private dbHandler.
     */
    private class TaskListCollector(
        private val collector: FlowCollector<List<TaskModel>>,
        private val repository: TaskRepository,
        private val networkEid: String,
        private val criteria: TaskSortAndFilterCriteria,
        private val dueDateFrom: LocalDateTime?,
        private val dueDateTo: LocalDateTime?
    ) : FlowCollector<Unit> {
        /**
         * The Unit value carries no data; it only signals that tasks may have changed. The query
         * runs inside emit, so a slow read holds back the handling of the next signal.
         */
        override suspend fun emit(value: Unit) {
            collector.emit(
                repository.dbHandler.getTasks(
                    networkEid,
                    TasksCollectionType.TASKS.value,
                    criteria,
                    dueDateFrom,
                    dueDateTo
                ).toTasksModelList()
            )
        }
    }

    /**
     * Turns each trigger signal into one TaskCollections by calling the repository's private
     * getTasks.
     */
    private class TaskCollectionsCollector(
        private val collector: FlowCollector<TaskCollections>,
        private val repository: TaskRepository,
        private val networkEid: String,
        private val criteria: TaskSortAndFilterCriteria,
        private val myTasksDueDateFrom: LocalDateTime?,
        private val myTasksDueDateTo: LocalDateTime?,
        private val otherTasksDueDateFrom: LocalDateTime?,
        private val otherTasksDueDateTo: LocalDateTime?
    ) : FlowCollector<Unit> {
        /**
         * Both lists are built in the same emit call, so the two queries for one signal reach the
         * caller as a single value.
         */
        override suspend fun emit(value: Unit) {
            collector.emit(
                repository.getTasks(
                    networkEid = networkEid,
                    criteria = criteria,
                    myTasksDueDateFrom = myTasksDueDateFrom,
                    myTasksDueDateTo = myTasksDueDateTo,
                    otherTasksDueDateFrom = otherTasksDueDateFrom,
                    otherTasksDueDateTo = otherTasksDueDateTo
                )
            )
        }
    }
}
