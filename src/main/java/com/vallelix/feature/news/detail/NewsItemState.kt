/*
 * Holds the screen state for one news item: loading and failure flags, the tile, attachments and
 * publish status, plus OneShot wrappers for errors, messages, snackbars, permission requests and
 * navigation.
 */
package com.vallelix.feature.news.detail

import com.vallelix.ui.models.NewsTileUiModel
import com.vallelix.ui.navigation.NavigateTo
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

/**
 * Id behaviour is delegated to a new UiStateWithIdDelegate made on each construction, including
 * copy(), and it is not part of data class equality.
 */
data class NewsItemState(
    val isLoading: Boolean,
    val loadingFailed: Boolean,
    val newsTile: NewsTileUiModel?,
    val attachments: Map<String, String>,
    val error: OneShot<Throwable?>,
    val message: OneShot<String>,
    val showSnackbar: OneShot<String>,
    val permissionRequest: OneShot<Unit>,
    val navigation: OneShot<NavigateTo>,
    val isPublished: Boolean,
) : UiStateWithId by UiStateWithIdDelegate()
