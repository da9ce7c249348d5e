/*
 * Records when and why a message was bubbled, with an optional recent-commenter count.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse
import java.util.Date

data class BubbleModel(
    val bubbled: Date,
    val numRecentCommenters: Int?,
    val reason: MessageResponse.BubbleReason
)
