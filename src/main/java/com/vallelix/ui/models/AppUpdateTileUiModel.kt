/*
 * Holds the display data for a timeline tile of an app-posted update, which
 * mapToAppUpdateTileUiModel fills in. It implements many small message interfaces so views can
 * handle likes, body, attachments, translation and pin text by capability. Its author is a plain
 * HasAuthor with no author state, unlike the event and poll tiles.
 */
package com.vallelix.ui.models

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.RestrictableModel
import java.util.Date

/** A tile of an update posted by an app (the author is the app, [authorEid] its eid). */
data class AppUpdateTileUiModel(
    override val eid: String,
    override val permissions: String,
    override val likeCount: Int,
    override val hasOptions: Boolean,
    override val restrictionState: RestrictableModel.State,
    override val body: Body,
    val bubble: Bubble?,
    val interactions: TimelineInteractions,
    override val recipientTitle: RecipientTitle?,
    override val authorEid: String?,
    override val authorAvatar: String,
    override val authorName: String,
    override val sortedDate: Date,
    override val timeStamp: Long,
    override val isEdited: Boolean,
    override val isSubscribed: Boolean,
    override val attachments: List<AttachmentUiModel>,
    override val pinInfo: CharSequence?,
    override val translation: Translation? = null,
) : Likeable, Commentable, HasDate, HasOptions, Restrictable, HasTimestamp, Subscribable, HasBody, HasAuthor,
    HasAvatar, HasAttachments, Translatable, HasRecipientTitle, HasPinner {
    /**
     * Fixed in the class body, so every instance reports APP_UPDATE and the value stays out of
     * equals, hashCode and copy.
     */
    override val type: MessageModel.Type = MessageModel.Type.APP_UPDATE
    /**
     * Read from interactions, so the liked state is stored only once.
     */
    override val isLiked: Boolean get() = interactions.isLiked
}
