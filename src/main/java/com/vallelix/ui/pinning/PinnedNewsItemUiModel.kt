/*
 * Holds what a pinned news tile shows: author, timestamp, pinner, title, an optional header image
 * and recipients badge, and whether to draw a border. It implements the shared display interfaces
 * so that common header, avatar and pinner renderers can draw it, and its type is fixed to NEWS.
 */
package com.vallelix.ui.pinning

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.ui.models.AuthorState
import com.vallelix.ui.models.HasAvatar
import com.vallelix.ui.models.HasPinner
import com.vallelix.ui.models.HasTimestamp
import com.vallelix.ui.models.HasUserAuthor
import com.vallelix.ui.models.RecipientsBadge

data class PinnedNewsItemUiModel(
    override val eid: String,
    override val permissions: String,
    override val timeStamp: Long,
    override val isEdited: Boolean,
    override val authorAvatar: String,
    override val authorEid: String?,
    override val authorName: String,
    override val authorState: AuthorState,
    override val isExternalAuthor: Boolean,
    override val pinInfo: CharSequence?,
    val title: String,
    val headerImageUrl: String?,
    val recipientsBadge: RecipientsBadge?,
    val borderVisible: Boolean,
) : HasTimestamp, HasAvatar, HasUserAuthor, HasPinner {
    override val type = MessageModel.Type.NEWS
}
