/*
 * Carries what a comment row shows: body, author, likes, attachments, timestamp, translation and
 * lock state. It implements the shared message interfaces, so code written against them can read
 * comments too, while likersText and isLocked stay specific to this type.
 */
package com.vallelix.ui.models

import com.vallelix.module.data.model.domain.MessageModel

data class CommentUiModel(
    override val eid: String,
    override val likeCount: Int,
    override val isLiked: Boolean,
    val likersText: String?,
    override val hasOptions: Boolean,
    override val body: Body,
    override val isPostingFailed: Boolean,
    override val authorEid: String?,
    override val authorAvatar: String,
    override val authorName: String,
    override val authorState: AuthorState,
    override val isExternalAuthor: Boolean,
    override val timeStamp: Long,
    override val isEdited: Boolean,
    override val attachments: List<AttachmentUiModel>,
    override val permissions: String,
    override val deletedText: String?,
    override val translation: Translation? = null,
    val isLocked: Boolean,
) : Likeable,
    HasOptions,
    HasTimestamp,
    HasAttachments,
    HasAvatar,
    HasAuthor,
    HasUserAuthor,
    Deletable,
    HasBody,
    Translatable,
    HasPostingFailed {
    /**
     * Fixed in the class body, so every instance reports itself as a comment.
     */
    override val type = MessageModel.Type.COMMENT
}
