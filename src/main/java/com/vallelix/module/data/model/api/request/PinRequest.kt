/*
 * Request body pinning a message for a pinner, with an optional until.
 */
package com.vallelix.module.data.model.api.request

data class PinRequest(
    val messageEID: String,
    val pinnerEID: String,
    val until: String? = null
)
