package com.vallelix.ui.navigation

import com.vallelix.module.data.model.domain.MessageModel

/** Opens the composer of [messageType] to edit the message [messageEid]. */
data class NavigateToEditCompose(
    val messageType: MessageModel.Type,
    val messageEid: String,
) : NavigateTo
