/*
 * Builds a comment row model from a stored comment plus screen context: the restriction state, the
 * set of expanded comment eids and an optional translation. The body, attachments and translation
 * go through CommonMappers.
 */
package com.vallelix.ui.models.mappers

import com.vallelix.module.data.model.domain.CommentModel
import com.vallelix.module.data.model.domain.RestrictableModel
import com.vallelix.module.data.model.domain.TranslationModel
import com.vallelix.ui.models.CommentUiModel
import com.vallelix.usecase.StringProvider
import javax.inject.Inject

/** A comment as its row shows it: body, likes, attachments, translation, and the text of a deleted one. */
class CommentUiMappers @Inject constructor(
    private val stringProvider: StringProvider,
    private val commonMappers: CommonMappers,
) {
    /**
     * A null restriction means the comment is not locked. The body shows in full only when the
     * comment's eid is in expanded. Likers text appears only for one or more likes. Deleted
     * comments lose their options menu. timeStamp is createdDate in epoch milliseconds.
     */
    fun map(
        comment: CommentModel,
        restriction: RestrictableModel.State?,
        expanded: Set<String>,
        translation: TranslationModel?,
    ) = CommentUiModel(
        eid = comment.eid,
        likeCount = comment.numLikes,
        isLiked = comment.isLiked,
        likersText = if (comment.numLikes > 0) stringProvider.getLikers(comment.numLikes) else null,
        hasOptions = !comment.isDeleted,
        body = commonMappers.body(comment, showFullText = comment.eid in expanded),
        isPostingFailed = comment.isPostingFailed,
        authorEid = comment.authorEid,
        authorAvatar = comment.authorAvatar,
        authorName = comment.authorName,
        authorState = comment.authorState.toUiModel(),
        isExternalAuthor = comment.isExternalAuthor,
        timeStamp = comment.createdDate.time,
        isEdited = comment.isEdited,
        attachments = commonMappers.attachments(comment),
        permissions = comment.permissions,
        deletedText = if (comment.isDeleted) {
            // deletedBy is compared exactly with "admin" and with "author" to pick the wording,
            // and the raw value is passed along too, so any other value still reaches the string
            // provider.
            stringProvider.getCommentDeletedBody(comment.deletedBy == "admin", comment.deletedBy == "author", comment.authorName, comment.deletedBy)
        } else null,
        translation = translation?.let(commonMappers::translation),
        isLocked = restriction?.isLocked == true,
    )
}
