/*
 * Defines the states a banner can take, each a data class under one sealed parent so a when over
 * them can be exhaustive.
 */
package com.vallelix.ui.state.banners

import com.vallelix.module.data.model.api.response.DndResponse
import com.vallelix.ui.models.PlatformAnnouncementUiModel
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

/**
 * Each constructed state creates its own UiStateWithIdDelegate, which supplies the UiStateWithId
 * members.
 */
sealed class BannerUiState : UiStateWithId by UiStateWithIdDelegate() {
    data class DndUiState(val dnd: DndResponse?, val isLoading: Boolean) : BannerUiState()
    /**
     * The error is wrapped in OneShot rather than held as a plain Throwable.
     */
    data class PlatformAnnouncementUiState(
        val error: OneShot<Throwable>,
        val platformAnnouncementUiModel: PlatformAnnouncementUiModel?
    ) : BannerUiState()
}
