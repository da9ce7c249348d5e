/*
 * Holds what the poll screen renders: loading and error flags, an optional poll tile, and one-shot
 * events for navigation, user messages and opening storage permissions.
 */
package com.vallelix.feature.poll

import com.vallelix.ui.models.PollTileUiModel
import com.vallelix.ui.navigation.NavigateTo
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

/**
 * Each construction, including copy, creates a fresh UiStateWithIdDelegate that supplies the
 * UiStateWithId members.
 */
data class PollState(
    val isLoading: Boolean,
    val hasError: Boolean,
    val poll: PollTileUiModel?,
    val navigateTo: OneShot<NavigateTo>,
    val userMessage: OneShot<String>,
    val openStoragePermissions: OneShot<Unit>
) : UiStateWithId by UiStateWithIdDelegate()
