/*
 * Marks a task completed or ongoing optimistically. The local repository is updated first, then
 * the matching server call is made. If either step throws, the local status is set back to the
 * opposite value, and the failure is absorbed here rather than passed to the caller.
 */
package com.vallelix.usecase

import javax.inject.Inject
import com.vallelix.api.webservice.TaskService
import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.task.TaskRepository
import java.util.Date

class UpdateTaskStatusUseCase @Inject constructor(
    private val taskService: TaskService,
    private val taskRepository: TaskRepository,
    private val dbHandler: IDBHandler
) {

    suspend fun execute(networkEid: String, taskEid: String, completed: Boolean) {
        // Only a completion records who did it; reopening a task passes null for both the user and
        // the completion time.
        val user = if (completed) dbHandler.activeProfileUser else null
        val result = runCatching {
            val completedAt = if (completed) Date() else null
            taskRepository.updateTaskStatus(networkEid, taskEid, completed, user, completedAt)

            if (completed) {
                taskService.markCompleted(networkEid, taskEid)
            } else {
                taskService.markOngoing(networkEid, taskEid)
            }
        }

        // Revert the local status change when the request fails
        result.exceptionOrNull()?.let {
            taskRepository.updateTaskStatus(networkEid, taskEid, !completed, user)
        }
    }
}
