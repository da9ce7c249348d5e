/*
 * Turns the interactor's comment results into list state and one-time events, and turns user
 * gestures into comment actions. subscribe must run first: it stores the parent eid that later
 * compose results need, starts the data subscription and loads the first page. Snackbar texts come
 * from the message actions delegate for reports and blocks, and from the string provider for
 * downloads.
 */
package com.vallelix.viewmodel.comments

import com.vallelix.ui.models.CommentUiModel
import com.vallelix.ui.models.mappers.CommentUiMappers
import com.vallelix.usecase.StringProvider
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.delegates.messageactions.MessageActionsViewModelDelegate
import com.vallelix.viewmodel.rx.OneShot
import javax.inject.Inject

/** The comments of a message, oldest first, with their likes, translations and the actions on them. */
class CommentsListViewModel @Inject constructor(
    interactor: CommentsListInteractor,
    private val commentUiMappers: CommentUiMappers,
    private val stringProvider: StringProvider,
    private val messageTexts: MessageActionsViewModelDelegate.Impl,
) : CoViewModel<CommentsListAction, CommentsListResult, CommentsListState>(interactor) {

    override val defaultState: CommentsListState
        get() = CommentsListState(
            isLoading = false, isError = false, showComments = false, error = OneShot.empty(), hasMore = false,
            comments = emptyList(), navigateToAuthor = OneShot.empty(), blockNavigateToAnonymizedAuthor = OneShot.empty(),
            navigateToEditComment = OneShot.empty(), showSnackbar = OneShot.empty(), navigateTo = OneShot.empty(),
            askForStoragePermission = OneShot.empty(),
        )

    /**
     * Comments show unless the restriction state marks them disabled: a null state or
     * isCommentsDisabled false gives showComments true, and only true hides them. Each comment is
     * mapped with its own translation, looked up by eid, or with null when it has none.
     */
    override fun stateReducer(): (CommentsListState, CommentsListResult) -> CommentsListState = { s, r ->
        when (r) {
            CommentsListResult.LoadingStarted -> s.copy(isLoading = true, isError = false)
            CommentsListResult.LoadingFinished -> s.copy(isLoading = false)
            // A failed load clears loading and sets isError. The next LoadingStarted clears
            // isError again.
            CommentsListResult.LoadingFailed -> s.copy(isLoading = false, isError = true)
            is CommentsListResult.HasMoreChanged -> s.copy(hasMore = r.hasMore)
            is CommentsListResult.Error -> s.copy(error = OneShot(r.error))
            is CommentsListResult.ComposeComment ->
                s.copy(navigateToEditComment = OneShot(EditCommentData(r.composeTitle, currentParentEid.orEmpty(), r.commentEid)))
            is CommentsListResult.CommentsLoaded -> s.copy(
                showComments = r.restrictionState?.isCommentsDisabled != true,
                comments = r.comments.map { commentUiMappers.map(it, r.restrictionState, r.expandedComments, r.translatedComments[it.eid]) },
            )
            is CommentsListResult.NavigateToAuthor -> s.copy(navigateToAuthor = OneShot(r.authorEid))
            // An anonymized author produces this event instead of navigateToAuthor.
            CommentsListResult.BlockNavigateToAnonymizedAuthor -> s.copy(blockNavigateToAnonymizedAuthor = OneShot(Unit))
            // The report and block results share the snackbar event with the download notice, each
            // with its own text.
            CommentsListResult.MessageReported -> s.copy(showSnackbar = OneShot(messageTexts.reportMessageSuccessText))
            CommentsListResult.UserReported -> s.copy(showSnackbar = OneShot(messageTexts.reportUserSuccessText))
            CommentsListResult.UserBlocked -> s.copy(showSnackbar = OneShot(messageTexts.blockUserSuccessText))
            is CommentsListResult.Navigation -> s.copy(navigateTo = OneShot(r.navigateTo))
            CommentsListResult.FileDownloadStarted -> s.copy(showSnackbar = OneShot(stringProvider.fileDownloadStartedMessage))
            CommentsListResult.RequestStoragePermission -> s.copy(askForStoragePermission = OneShot(Unit))
        }
    }

    /**
     * Set by subscribe and read when a ComposeComment result arrives. Before any subscribe,
     * orEmpty gives the edit data an empty parent eid.
     */
    private var currentParentEid: String? = null

    fun subscribe(networkEid: String, parentEid: String) {
        currentParentEid = parentEid
        postAction(CommentsListAction.SubscribeForData(networkEid, parentEid))
        // The subscription is posted before the first page, whose offset is 0.
        postAction(CommentsListAction.LoadData(networkEid, parentEid, 0))
    }

    /**
     * The caller supplies the offset here, unlike the first page posted by subscribe.
     */
    fun loadMore(networkEid: String, parentEid: String, offset: Int) =
        postAction(CommentsListAction.LoadData(networkEid, parentEid, offset))

    fun toggleLike(networkEid: String, comment: CommentUiModel) =
        postAction(CommentsListAction.ToggleLike(networkEid, comment.eid, !comment.isLiked))

    fun delete(networkEid: String, commentEid: String) = postAction(CommentsListAction.DeleteComment(networkEid, commentEid))

    fun edit(parentEid: String, commentEid: String) = postAction(CommentsListAction.OpenComposeComment(parentEid, commentEid))

    fun translate(networkEid: String, parentEid: String, commentEid: String) =
        postAction(CommentsListAction.TranslateComment(networkEid, parentEid, commentEid))

    fun removeTranslation(parentEid: String, commentEid: String) =
        postAction(CommentsListAction.RemoveTranslation(parentEid, commentEid))

    fun expand(commentEid: String) = postAction(CommentsListAction.ExpandComment(commentEid))

    fun openAuthor(networkEid: String, authorEid: String) = postAction(CommentsListAction.NavigateToAuthor(networkEid, authorEid))

    fun urlClicked(url: String) = postAction(CommentsListAction.HandleUrlClick(url))
}
