/*
 * Presence from JSON: lastOnline may be absent, while status is declared non-null.
 */
package com.vallelix.module.data.model.api.response

data class PresenceResponse(
    val lastOnline: String?,
    val status: String
)
