/*
 * Holds the display data of an event tile, which mapToEventTileUiModel fills in, with the date,
 * location and attendee lines already formatted as text.
 */
package com.vallelix.ui.models

import com.vallelix.module.data.model.domain.HasEventModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.RestrictableModel
import java.util.Date

/**
 * The author is a user, since HasUserAuthor adds author state and the external flag, and the tile
 * has no translation. isPast and canRespond are fixed from the mapper's reference time when the
 * tile is built, so they do not change as the clock moves on.
 */
data class EventTileUiModel(
    override val eid: String,
    override val permissions: String,
    override val likeCount: Int,
    override val hasOptions: Boolean,
    override val restrictionState: RestrictableModel.State,
    override val body: Body,
    val title: String,
    val bubble: Bubble?,
    val interactions: TimelineInteractions,
    val recipientsBadge: RecipientsBadge?,
    override val recipientTitle: RecipientTitle?,
    override val authorEid: String?,
    override val authorAvatar: String,
    override val authorName: String,
    override val authorState: AuthorState,
    override val isExternalAuthor: Boolean,
    override val sortedDate: Date,
    override val timeStamp: Long,
    override val isEdited: Boolean,
    override val isSubscribed: Boolean,
    override val attachments: List<AttachmentUiModel>,
    override val pinInfo: CharSequence?,
    val dateText: String,
    val locationText: String?,
    val attendeesText: String?,
    val response: HasEventModel.EventResponse?,
    val canRespond: Boolean,
    val isCancelled: Boolean,
    val isPast: Boolean,
    val reminder: Reminder,
) : Likeable, Commentable, HasDate, HasOptions, Restrictable, HasTimestamp, Subscribable, HasBody, HasUserAuthor,
    HasAvatar, HasAttachments, HasRecipientTitle, HasPinner {
    /**
     * Fixed type, kept out of equals and copy.
     */
    override val type: MessageModel.Type = MessageModel.Type.EVENT
    /**
     * Liked state comes from interactions.
     */
    override val isLiked: Boolean get() = interactions.isLiked
}
