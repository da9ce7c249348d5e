/*
 * Screen state that the ViewModel's reducer builds: the mapped title, the rows with the optional
 * "all" header first, the paging flag, the loading flag and the last error.
 */
package com.vallelix.feature.settings.notification.group

import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

data class GroupNotificationSettingsState(
    val title: String?,
    val items: List<GroupNotificationUiModel>,
    val hasMore: Boolean,
    val isLoading: Boolean,
    val error: OneShot<Throwable>,
) : UiStateWithId by UiStateWithIdDelegate()
