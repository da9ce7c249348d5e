/*
 * Holds the comments screen's UI state as one immutable data class: steady values such as flags,
 * paging and the comment list sit beside OneShot wrappers for one-time events.
 */
package com.vallelix.viewmodel.comments

import com.vallelix.ui.models.CommentUiModel
import com.vallelix.ui.navigation.NavigateTo
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

/**
 * Each instance gets its identity from the fresh UiStateWithIdDelegate it is built with.
 */
data class CommentsListState(
    val isLoading: Boolean,
    val isError: Boolean,
    val showComments: Boolean,
    val error: OneShot<Throwable?>,
    val hasMore: Boolean,
    val comments: List<CommentUiModel>,
    val navigateToAuthor: OneShot<String?>,
    val blockNavigateToAnonymizedAuthor: OneShot<Unit?>,
    val navigateToEditComment: OneShot<EditCommentData?>,
    val showSnackbar: OneShot<String?>,
    val navigateTo: OneShot<NavigateTo?>,
    val askForStoragePermission: OneShot<Unit?>
) : UiStateWithId by UiStateWithIdDelegate()
