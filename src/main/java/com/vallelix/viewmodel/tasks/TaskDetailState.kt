/*
 * Task detail screen state keeps task data and loading flags alongside event fields wrapped in
 * OneShot; as a data class, each update is a new copy.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.ui.models.TaskDetailUiModel
import com.vallelix.ui.navigation.NavigateTo
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

/**
 * Each instance gets its UiStateWithId behaviour from a new UiStateWithIdDelegate built in the
 * class header, not passed in.
 */
data class TaskDetailState(
    val task: TaskDetailUiModel?,
    val isLoading: Boolean,
    val isRefreshing: Boolean,
    val error: OneShot<Throwable>,
    val refreshUi: OneShot<Unit>,
    val requestStoragePermission: OneShot<Unit>,
    val showSnackbar: OneShot<SnackbarType>,
    val openImagesScreen: OneShot<OpenImages>,
    val taskDeleted: OneShot<Unit>,
    val navigateTo: OneShot<NavigateTo>,
    val sendTaskDetailAnalytics: OneShot<Unit>?,
) : UiStateWithId by UiStateWithIdDelegate() {
    enum class SnackbarType {
        DOWNLOAD_STARTED,
    }

    /**
     * Names are held in a list separate from imageUrls, and each name may be null.
     */
    data class OpenImages(val imageUrls: List<String>, val imageNames: List<String?>, val selectedPosition: Int)
}
