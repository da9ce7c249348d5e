/*
 * Fetches one task from the remote service and saves it to local storage under the given network.
 * A fetch failure is logged and rethrown, so the caller sees it and nothing is saved.
 */
package com.vallelix.usecase

import javax.inject.Inject
import com.vallelix.api.webservice.TaskService
import com.vallelix.extensions.logOrReport
import com.vallelix.storage.repository.task.TaskRepository

class FetchAndStoreTaskUseCase @Inject constructor(
    private val taskService: TaskService,
    private val taskRepository: TaskRepository
) {

    suspend fun execute(networkEid: String, taskEid: String) {
        // Only failures of the fetch are logged; storing happens outside the catch
        val task = try {
            taskService.getTask(
                networkEid,
                taskEid,
                "recipients,author,completedBy,attachments,tags"
            )
        } catch (t: Throwable) {
            t.logOrReport(TAG)
            // Rethrowing also covers CancellationException, so coroutine cancellation still
            // propagates.
            throw t
        }

        taskRepository.saveSingle(networkEid, task)
    }

    companion object {
        private val TAG = FetchAndStoreTaskUseCase::class.java.simpleName
    }
}
