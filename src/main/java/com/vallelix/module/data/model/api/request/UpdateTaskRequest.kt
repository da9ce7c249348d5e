/*
 * Holds the fields sent to update a task, to be serialized to JSON by Gson.
 */
package com.vallelix.module.data.model.api.request

import com.google.gson.annotations.JsonAdapter
import com.vallelix.module.data.model.api.other.SerializeNullsAdapterFactory

/**
 * Because nullSafe is false on dueDate, a null value goes to the factory's adapter instead of
 * Gson's own null handling.
 */
data class UpdateTaskRequest(
    val messageType: String,
    @JsonAdapter(value = SerializeNullsAdapterFactory::class, nullSafe = false)
    val dueDate: String?,
    val title: String,
    val attachments: List<MessageAttachmentRequest>,
    val body: String?,
    val tags: List<TagRequest>
)
