package com.vallelix.ui.models

import com.vallelix.module.data.model.domain.RecipientModel

/** A row of a message's recipients list: a user or a group. */
data class RecipientItemUiModel(
    val eid: String,
    val thumbnailUrl: String?,
    val name: String?,
    val type: RecipientModel.Type,
)
