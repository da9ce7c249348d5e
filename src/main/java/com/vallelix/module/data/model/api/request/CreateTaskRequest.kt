/*
 * Task creation payload where only dueDate and body are nullable, and every list field must be
 * non-null.
 */
package com.vallelix.module.data.model.api.request

data class CreateTaskRequest(
    val messageType: String,
    val recipients: List<Recipient>,
    val taskType: String,
    val title: String,
    val attachments: List<MessageAttachmentRequest>,
    val dueDate: String?,
    val body: String?,
    val tags: List<TagRequest>,
)
