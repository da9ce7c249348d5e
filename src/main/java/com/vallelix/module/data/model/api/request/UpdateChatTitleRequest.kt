/*
 * Request body pairing an eid with a new title, and eid keeps its lowercase key.
 */
package com.vallelix.module.data.model.api.request

data class UpdateChatTitleRequest(
    val eid: String,
    val title: String
)
