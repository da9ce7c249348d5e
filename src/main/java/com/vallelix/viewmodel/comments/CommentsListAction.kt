/*
 * Declares, as a sealed hierarchy, every request this comments view model can receive, each
 * carrying only the identifiers it needs as read-only values. Because the hierarchy is sealed, a
 * when over CommentsListAction can be exhaustive without an else branch.
 */
package com.vallelix.viewmodel.comments

sealed class CommentsListAction {
    data class SubscribeForData(
        val networkEid: String,
        val parentEid: String
    ) : CommentsListAction()

    /**
     * Same identifiers as SubscribeForData plus an offset, which is not range-checked here, so
     * zero or negative values pass through unchanged.
     */
    data class LoadData(
        val networkEid: String,
        val parentEid: String,
        val offset: Int
    ) : CommentsListAction()

    data class ToggleLike(
        val networkEid: String,
        val commentEid: String,
        val isLike: Boolean
    ) : CommentsListAction()

    data class DeleteComment(
        val networkEid: String,
        val commentEid: String
    ) : CommentsListAction()

    data class TranslateComment(
        val networkEid: String,
        val parentEid: String,
        val commentEid: String
    ) : CommentsListAction()

    /**
     * Unlike TranslateComment, this carries no networkEid.
     */
    data class RemoveTranslation(
        val parentEid: String,
        val commentEid: String
    ) : CommentsListAction()

    data class ExpandComment(val commentEid: String) : CommentsListAction()

    data class OpenComposeComment(
        val parentEid: String,
        val commentEid: String
    ) : CommentsListAction()

    /**
     * A plain class, not a data class, so two instances with identical fields compare unequal and
     * there is no generated copy or toString; fileUrl is the only nullable field.
     */
    class DownloadFile(
        val networkEid: String,
        val fileUrl: String?,
        val fileName: String,
        val mimeType: String
    ) : CommentsListAction()

    data class NavigateToAuthor(
        val networkEid: String,
        val authorEid: String
    ) : CommentsListAction()

    data class ReportMessage(
        val networkEid: String,
        val messageEid: String
    ) : CommentsListAction()

    data class ReportUser(
        val networkEid: String,
        val userEid: String
    ) : CommentsListAction()

    data class BlockUser(
        val networkEid: String,
        val userEid: String
    ) : CommentsListAction()

    data class HandleUrlClick(val url: String) : CommentsListAction()
}
