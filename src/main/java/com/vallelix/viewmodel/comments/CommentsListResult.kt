/*
 * Lists every outcome the comments list can report as one sealed hierarchy: loading start, finish
 * and failure, errors, paging availability, a loaded batch of comments, and navigation, reporting,
 * blocking and download events. Because the class is sealed, a `when` over a result can cover
 * every case without an else branch.
 */
package com.vallelix.viewmodel.comments

import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.domain.CommentModel
import com.vallelix.module.data.model.domain.RestrictableModel
import com.vallelix.module.data.model.domain.TranslationModel
import com.vallelix.ui.navigation.NavigateTo

sealed class CommentsListResult {
    object LoadingStarted : CommentsListResult()
    object LoadingFinished : CommentsListResult()
    object LoadingFailed : CommentsListResult()

    data class HasMoreChanged(val hasMore: Boolean) : CommentsListResult()

    data class Error(val error: Throwable) : CommentsListResult()

    data class ComposeComment(val composeTitle: String, val commentEid: String) : CommentsListResult()

    /**
     * Carries a whole loaded snapshot: the comments with the network response, the set of expanded
     * keys, and translations whose map values may be null.
     */
    data class CommentsLoaded(
        val restrictionState: RestrictableModel.State?,
        val comments: List<CommentModel>,
        val network: NetworkResponse,
        val expandedComments: Set<String>,
        val translatedComments: Map<String, TranslationModel?>
    ) : CommentsListResult()

    data class NavigateToAuthor(val authorEid: String) : CommentsListResult()

    /**
     * Carries no author id, unlike NavigateToAuthor.
     */
    object BlockNavigateToAnonymizedAuthor : CommentsListResult()

    object MessageReported : CommentsListResult()

    object UserReported : CommentsListResult()

    object UserBlocked : CommentsListResult()

    data class Navigation(val navigateTo: NavigateTo) : CommentsListResult()

    object FileDownloadStarted: CommentsListResult()

    object RequestStoragePermission: CommentsListResult()
}
