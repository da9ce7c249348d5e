/*
 * Defines the closed set of requests a task-creation screen can send, as a sealed class whose
 * subclasses are either parameterless singletons or data classes carrying the identifiers and
 * field values each request needs. Because the hierarchy is sealed, an exhaustive `when` over it
 * must cover every subclass, so adding one means updating each such handler.
 */
package com.vallelix.viewmodel.tasks

import java.time.LocalDateTime

sealed class CreateTaskAction {

    object FetchCurrentUser : CreateTaskAction()

    object LoadData : CreateTaskAction()

    object SubscribeToTags : CreateTaskAction()

    data class SubscribeForUploads(
        val messageId: String
    ) : CreateTaskAction()

    /**
     * dueDate and description are nullable, so a task can be built without them.
     */
    data class CreateTask(
        val networkEid: String,
        val recipientEid: String,
        val recipientType: String,
        val title: String,
        val taskType: String,
        val dueDate: LocalDateTime?,
        val attachmentIds: List<String>,
        val description: String?,
        val uploadsMessageId: String
    ) : CreateTaskAction()

    /**
     * Mirrors CreateTask but has no uploadsMessageId and adds a fromDetailsScreen flag.
     */
    data class DuplicateTask(
        val networkEid: String,
        val recipientEid: String,
        val recipientType: String,
        val title: String,
        val taskType: String,
        val dueDate: LocalDateTime?,
        val attachmentIds: List<String>,
        val description: String?,
        val fromDetailsScreen: Boolean
    ) : CreateTaskAction()

    /**
     * Finds the existing task by taskEid and has no recipient fields, so this action cannot change
     * the recipient.
     */
    data class UpdateTask(
        val networkEid: String,
        val taskEid: String,
        val title: String,
        val taskType: String,
        val dueDate: LocalDateTime?,
        val attachmentIds: List<String>,
        val description: String?
    ) : CreateTaskAction()

    data class UploadFile(
        val fileUri: String,
        val networkEid: String,
        val messageId: String,
        val uploadType: String? = null
    ) : CreateTaskAction()

    data class DeleteUpload(
        val networkEid: String,
        val messageEid: String,
        val uploadId: Long
    ) : CreateTaskAction()

    data class FetchUser(
        val networkEid: String,
        val userId: String
    ) : CreateTaskAction()

    data class FetchTaskDetail(
        val networkEid: String,
        val taskEid: String,
        val messageId: String,
        val fetchType: FetchType
    ): CreateTaskAction() {
        // Tells the two reasons for fetching a task's detail apart.
        enum class FetchType {
            EDIT,
            DUPLICATE
        }
    }

    data class NewTagSelection(
        val networkEid: String,
        val tagEidList: List<String>
    ) : CreateTaskAction()

    object OpenTagSelection: CreateTaskAction()
}
