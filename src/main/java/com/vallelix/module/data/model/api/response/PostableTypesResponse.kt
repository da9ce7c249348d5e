/*
 * Holds, as plain strings, the message type names returned by the API.
 */
package com.vallelix.module.data.model.api.response

data class PostableTypesResponse(
    val messageTypes: List<String>
)
