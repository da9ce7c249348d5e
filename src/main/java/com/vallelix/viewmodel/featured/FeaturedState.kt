/*
 * Immutable state holding loading and error flags, link and file lists, and OneShot-wrapped
 * one-time events, with id handling delegated to UiStateWithIdDelegate.
 */
package com.vallelix.viewmodel.featured

import com.vallelix.ui.models.FileUiModel
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

data class FeaturedState(
    val isLoading: Boolean,
    val links: List<LinkUiModel>,
    val files: List<FileUiModel>,
    val isError: Boolean,
    val navigateToUrl: OneShot<String>,
    val fileDownloadStarted: OneShot<Unit>,
    val fileDownloadFailed: OneShot<Unit>,
    val nonValidUrl: OneShot<String>
) : UiStateWithId by UiStateWithIdDelegate() {
    /**
     * Computed once at construction, and true only when both lists are empty.
     */
    val isEmpty: Boolean = files.isEmpty() && links.isEmpty()
}
