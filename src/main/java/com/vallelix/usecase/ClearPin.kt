package com.vallelix.usecase

import com.vallelix.module.data.model.api.response.MessageResponse

/** The message without its pin: not pinned any more and no pinner. */
fun MessageResponse.clearPin(): MessageResponse = apply {
    pinned = null
    embedded?.pinner = null
}
