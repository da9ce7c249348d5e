/*
 * Event detail screen state: loading and failure flags, an optional tile, attachment types and
 * one-shot signals.
 */
package com.vallelix.feature.event.detail

import com.vallelix.ui.models.EventTileUiModel
import com.vallelix.ui.navigation.NavigateTo
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

/**
 * UiStateWithId members come from a new delegate per instance, including copies; equals compares
 * constructor properties only.
 */
data class EventState(
    val isLoading: Boolean,
    val hasLoadFailed: Boolean,
    val eventItem: EventTileUiModel?,
    val attachmentTypes: Map<String, String>,
    val error: OneShot<Throwable>,
    val toast: OneShot<String>,
    val message: OneShot<String>,
    val requestStoragePermission: OneShot<Unit>,
    val navigateTo: OneShot<NavigateTo>
) : UiStateWithId by UiStateWithIdDelegate()
