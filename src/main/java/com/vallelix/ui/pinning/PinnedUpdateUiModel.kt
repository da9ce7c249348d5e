/*
 * Carries the data for one pinned update message, exposing it through the shared Has* interfaces
 * so code typed against them can read it.
 */
package com.vallelix.ui.pinning

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.ui.models.AttachmentUiModel
import com.vallelix.ui.models.Body
import com.vallelix.ui.models.HasAttachments
import com.vallelix.ui.models.HasAuthor
import com.vallelix.ui.models.HasAvatar
import com.vallelix.ui.models.HasBody
import com.vallelix.ui.models.HasPinner
import com.vallelix.ui.models.HasRecipientTitle
import com.vallelix.ui.models.HasTimestamp
import com.vallelix.ui.models.RecipientTitle

/**
 * borderVisible is the only property not demanded by an interface.
 */
data class PinnedUpdateUiModel(
    override val eid: String,
    override val recipientTitle: RecipientTitle?,
    override val permissions: String,
    override val timeStamp: Long,
    override val isEdited: Boolean,
    override val body: Body,
    override val authorAvatar: String,
    override val authorEid: String?,
    override val authorName: String,
    override val pinInfo: CharSequence,
    val borderVisible: Boolean,
    override val attachments: List<AttachmentUiModel>
) : HasRecipientTitle, HasAuthor, HasAvatar, HasBody, HasTimestamp, HasPinner, HasAttachments {
    /**
     * Declared in the body, so every instance reports UPDATE, and type is left out of equals,
     * hashCode, toString and copy.
     */
    override val type = MessageModel.Type.UPDATE
}
