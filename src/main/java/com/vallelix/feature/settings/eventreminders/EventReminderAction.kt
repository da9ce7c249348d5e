/*
 * The inputs EventReminderSettingsInteractor accepts for one event: subscribe to options and
 * selection, load them, tick or untick one reminder, and save the selection.
 */
package com.vallelix.feature.settings.eventreminders

sealed class EventReminderAction {
    data class Subscribe(val networkEid: String, val messageEid: String) : EventReminderAction()
    data class LoadData(val networkEid: String, val messageEid: String) : EventReminderAction()
    data class SetEventReminder(val networkEid: String, val messageEid: String) : EventReminderAction()
    data class SelectEventReminder(val messageEid: String, val isSelected: Boolean, val minutesBefore: Int) : EventReminderAction()
}
