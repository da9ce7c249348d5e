/*
 * Everything the timeline screen renders: loading and error flags, the restriction, messages and
 * pinned items. It also holds OneShot values for navigation, pinned-item action results, poll tile
 * animation, FAB state, success messages and the storage rationale. No field has a default, so
 * each must be given on construction.
 */
package com.vallelix.viewmodel.timeline

import com.vallelix.ui.models.Message
import com.vallelix.ui.models.PollTileUiModel
import com.vallelix.ui.navigation.NavigateTo
import com.vallelix.ui.pinning.PinnedItemsUiModel
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.ui.view.FabState
import com.vallelix.viewmodel.rx.OneShot

data class TimelineState(
    val isLoading: Boolean,
    val isError: Boolean,
    val restriction: TimelineRestriction,
    val errorMessage: OneShot<Throwable>,
    val items: List<Message>,
    val pinnedItems: PinnedItemsUiModel?,
    val showDiscardComposeDialog: Boolean,
    val navigateTo: OneShot<NavigateTo>,
    val pinnedItemActionResult: OneShot<String>,
    val animatePollTile: OneShot<PollTileUiModel>,
    val fabState: OneShot<FabState>,
    val isSearchEnabled: Boolean,
    val showActionSuccessMessage: OneShot<String>,
    val showStorageRationale: OneShot<Unit>,
) : UiStateWithId by UiStateWithIdDelegate()
