package com.vallelix.ui.models

import com.vallelix.module.data.model.domain.MessageModel
import java.util.Date

/** One version of an edited message in its edit history, oldest first. */
data class EditHistoryUiModel(
    override val eid: String,
    override val type: MessageModel.Type,
    override val body: Body,
    val title: RecipientTitle?,
    override val authorEid: String?,
    val authorImage: String,
    override val authorName: String,
    val authorState: AuthorState,
    val isAuthorExternal: Boolean,
    val date: Date,
    override val permissions: String,
    override val attachments: List<AttachmentUiModel>,
    val isFirstEdition: Boolean,
    val isLastEdition: Boolean,
) : HasBody, HasAuthor, HasAttachments
