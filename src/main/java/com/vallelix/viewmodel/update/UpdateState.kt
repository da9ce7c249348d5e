/*
 * Holds the update screen's state: loading and failure flags, optional tiles, and OneShot-wrapped
 * error, navigation, toast and storage-permission events.
 */
package com.vallelix.viewmodel.update

import com.vallelix.ui.models.AppUpdateTileUiModel
import com.vallelix.ui.models.UpdateTileUiModel
import com.vallelix.ui.navigation.NavigateTo
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

/**
 * Each instance gets its own UiStateWithIdDelegate; equals and copy cover only the constructor
 * properties.
 */
data class UpdateState(
    val isLoading: Boolean,
    val loadingFailed: Boolean,
    val updateTile: UpdateTileUiModel?,
    val appUpdateTile: AppUpdateTileUiModel?,
    val error: OneShot<Throwable>,
    val navigateTo: OneShot<NavigateTo>,
    val toastMessage: OneShot<String>,
    val requestStoragePermission: OneShot<Unit>
) : UiStateWithId by UiStateWithIdDelegate()
