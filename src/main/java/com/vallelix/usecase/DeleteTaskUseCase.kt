/*
 * Deletes the task on the server first and removes it from the task repository only after a
 * successful response. A refused request throws HttpException and leaves the cache untouched.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.TaskService
import com.vallelix.storage.repository.task.TaskRepository
import javax.inject.Inject
import retrofit2.HttpException

/** Deletes a task on the server, then from the local cache. */
class DeleteTaskUseCase @Inject constructor(
    private val taskService: TaskService,
    private val taskRepository: TaskRepository,
) {
    suspend fun execute(networkEid: String, taskEid: String) {
        val response = taskService.deleteTask(networkEid, taskEid)
        if (!response.isSuccessful) throw HttpException(response)
        taskRepository.deleteSingle(taskEid)
    }
}
