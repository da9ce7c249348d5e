/*
 * Carries a platform announcement's id, type, optional link and optional date for its message.
 */
package com.vallelix.module.data.model.api.websocket

import java.time.Instant

data class PlatformAnnouncementPayload(
    val id: String,
    val type: String,
    val messageParameters: MessageParameters?,
    val linkUrl: String?,
) {
    data class MessageParameters(
        val date: Instant?,
    )
}
