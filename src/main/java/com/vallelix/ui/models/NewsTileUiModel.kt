/*
 * Holds the display state of one news post tile, combining post content, author details,
 * interaction and reader counts, and acknowledgement state. The class fills many small interfaces
 * through overridden constructor properties, so code written against any one of them can read the
 * same tile. The type is fixed to NEWS, and isLiked is taken from interactions.
 */
package com.vallelix.ui.models

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.RestrictableModel
import java.util.Date

data class NewsTileUiModel(
    override val eid: String,
    override val likeCount: Int,
    override val hasOptions: Boolean,
    override val restrictionState: RestrictableModel.State,
    override val body: Body,
    val title: String,
    val headerImageUrl: String?,
    val bubble: Bubble?,
    val interactions: TimelineInteractions,
    val authorVisibleInfo: AuthorVisibleInfo,
    val recipientsBadge: RecipientsBadge?,
    val readersCount: Int,
    override val authorEid: String?,
    override val authorAvatar: String,
    override val authorName: String,
    override val authorState: AuthorState,
    override val isExternalAuthor: Boolean,
    override val sortedDate: Date,
    override val timeStamp: Long,
    override val isEdited: Boolean,
    override val isSubscribed: Boolean,
    override val permissions: String,
    override val attachments: List<AttachmentUiModel>,
    override val translation: Translation? = null,
    //Acknowledgeable
    override val isAcknowledgedByUser: Boolean,
    override val isAcknowledgeable: Boolean,
    override val numAcknowledged: Int,
    val publishTimeInfo: String?,
    override val pinInfo: CharSequence?
): Likeable, Commentable, Acknowledgeable, HasDate, HasOptions, Restrictable, HasTimestamp,
    Subscribable, HasBody, HasAuthor, HasUserAuthor, HasAvatar, HasAttachments, Translatable, HasPinner {
    override val type: MessageModel.Type = MessageModel.Type.NEWS
    /**
     * This is set in the constructor, so a copy that replaces interactions recomputes it rather
     * than keeping the old value.
     */
    override val isLiked: Boolean = interactions.isLiked

    /**
     * Returns a new instance; the original stays unchanged and every other field carries over.
     */
    fun setEid(eid: String): NewsTileUiModel = copy(eid = eid)
}
