package com.vallelix.ui.navigation

import com.vallelix.module.data.model.domain.MessageModel

/** Opens the composer of [messageType] for the network, group or user [containerEid]. */
data class NavigateToCompose(
    val containerEid: String,
    val shouldAllowEncryption: Boolean,
    val messageType: MessageModel.Type,
) : NavigateTo
