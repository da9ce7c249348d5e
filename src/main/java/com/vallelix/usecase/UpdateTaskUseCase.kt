/*
 * Edits a task's title, description, attachments, due date and tags by building a server request
 * and a locally edited copy of the stored task. The copy is written to the temp-tasks collection
 * before the request is sent, so the change shows right away. If the request throws, the unedited
 * task is written back, the error is logged and then rethrown to the caller.
 */
package com.vallelix.usecase

import javax.inject.Inject
import com.vallelix.api.webservice.TaskService
import com.vallelix.extensions.toZonedIsoString
import com.vallelix.module.data.model.api.request.MessageAttachmentRequest
import com.vallelix.module.data.model.api.request.TagRequest
import com.vallelix.module.data.model.api.request.UpdateTaskRequest
import com.vallelix.module.data.model.api.response.TagResponse
import com.vallelix.module.data.model.domain.TagModel
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.task.TaskRepository
import com.vallelix.util.Logger
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date

class UpdateTaskUseCase @Inject constructor(
    private val taskService: TaskService,
    private val dbHandler: IDBHandler,
    private val logger: Logger
) {

    suspend fun execute(
        networkEid: String,
        taskEid: String,
        title: String,
        attachmentEids: List<String>,
        dueDate: LocalDateTime?,
        description: String,
        tags: List<TagModel>
    ) {
        val updatedDueDate = dueDate?.toZonedIsoString()
        val updatedAttachments = attachmentEids.map { MessageAttachmentRequest(it) }
        val updatedTags = tags.map { TagRequest(it.eid) }
        // The due date travels as a zoned ISO string, and attachments and tags travel only by
        // their eids.
        val request = UpdateTaskRequest("task", updatedDueDate, title, updatedAttachments, description, updatedTags)

        // Store the edited task locally before the request; the original is restored on failure
        val currentTask = dbHandler.getTask(networkEid, taskEid)
        // With no stored task, nothing is written locally and nothing is restored, but the request
        // is still sent.
        val updatedTask = currentTask?.copy(
            title = title,
            body = description,
            numAttachments = attachmentEids.size,
            embedded = currentTask.embedded?.copy(
                tags = tags.map { TagResponse.fromDomain(it) }.toMutableList(),
                attachments = currentTask.embedded?.attachments?.filter {
                    // Keeps only stored attachments whose eid is still listed; with stored a, b, c
                    // and eids [a, c], the copy holds a and c and numAttachments is 2.
                    attachmentEids.contains(it.eid)
                }?.toMutableList() ?: mutableListOf()
            ),
            dueDate = dueDate?.let { Date.from(it.atZone(ZoneId.systemDefault()).toInstant()) }
        )
        updatedTask?.let {
            dbHandler.replaceTask(networkEid, updatedTask, TaskRepository.TasksCollectionType.TEMP_TASKS.value)
        }

        try {
            taskService.updateTask(networkEid, taskEid, request)
        } catch (e: Exception) {
            currentTask?.let {
                dbHandler.replaceTask(networkEid, currentTask, TaskRepository.TasksCollectionType.TEMP_TASKS.value)
            }
            logger.reportWithoutTrace("task cannot be updated", e)
            throw e
        }
    }
}
