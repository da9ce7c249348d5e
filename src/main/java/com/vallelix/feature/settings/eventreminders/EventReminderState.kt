/*
 * The render state of the event reminder dialog: one checkbox model per reminder option, plus
 * one-shot error and success message events.
 */
package com.vallelix.feature.settings.eventreminders

import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

data class EventReminderState(
    val reminders: List<EventReminderUiModel>,
    val errorEvent: OneShot<Throwable>,
    val successMessage: OneShot<String>,
) : UiStateWithId by UiStateWithIdDelegate()

data class EventReminderUiModel(
    val minutesBefore: Int,
    val description: String,
    val isSelected: Boolean,
)
