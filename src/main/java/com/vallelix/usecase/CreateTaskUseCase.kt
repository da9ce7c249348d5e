/*
 * Posts a task for a single recipient and returns the created message as the server sends it back.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.TaskService
import com.vallelix.extensions.toZonedIsoString
import com.vallelix.module.data.model.api.request.CreateTaskRequest
import com.vallelix.module.data.model.api.request.MessageAttachmentRequest
import com.vallelix.module.data.model.api.request.Recipient
import com.vallelix.module.data.model.api.request.TagRequest
import com.vallelix.module.data.model.api.response.MessageResponse
import java.time.LocalDateTime
import javax.inject.Inject

/** Creates a task for one recipient (a user or a group) with its attachments, due date and tags. */
class CreateTaskUseCase @Inject constructor(
    private val taskService: TaskService,
) {
    /**
     * Attachment and tag ids become request objects in the given order. The due date is converted
     * with toZonedIsoString, and a null due date or description is sent as null. The message type
     * is always "task", and recipientType is passed through unchanged.
     */
    suspend fun execute(
        networkEid: String,
        recipientEid: String,
        recipientType: String,
        title: String,
        taskType: String,
        attachmentIds: List<String>,
        dueDate: LocalDateTime?,
        description: String?,
        tagEids: List<String>,
    ): MessageResponse = taskService.createTask(
        networkEid,
        CreateTaskRequest(
            messageType = "task",
            recipients = listOf(Recipient(recipientEid, recipientType)),
            taskType = taskType,
            title = title,
            attachments = attachmentIds.map { MessageAttachmentRequest(it) },
            dueDate = dueDate?.toZonedIsoString(),
            body = description,
            tags = tagEids.map { TagRequest(it) },
        ),
    )
}
