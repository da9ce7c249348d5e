/*
 * Drives the event reminder settings screen. Public methods post actions through the CoViewModel
 * base. Results are folded into EventReminderState by the reducer: loaded reminders become UI
 * models via the mapper, and successes and failures become OneShot events.
 */
package com.vallelix.feature.settings.eventreminders.eventreminder

import javax.inject.Inject
import com.vallelix.feature.settings.eventreminders.EventReminderAction
import com.vallelix.feature.settings.eventreminders.EventReminderResult
import com.vallelix.feature.settings.eventreminders.EventReminderState
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot

class EventReminderSettingsViewModel @Inject constructor(
    private val eventReminderSettingsMapper: EventReminderSettingsMapper,
    interactor: EventReminderSettingsInteractor,
) : CoViewModel<EventReminderAction, EventReminderResult, EventReminderState>(interactor) {

    /**
     * Guards init so Subscribe and LoadData are posted only once per ViewModel instance, even if
     * init is called again.
     */
    private var isInited: Boolean = false

    /**
     * This is a getter, so each read builds a fresh state with no reminders and empty events.
     */
    override val defaultState: EventReminderState get() {
        return EventReminderState(
            reminders = emptyList(),
            errorEvent = OneShot.empty(),
            successMessage = OneShot.empty()
        )
    }

    override fun stateReducer(): (EventReminderState, EventReminderResult) -> EventReminderState {
        return { prevState, result ->
            when (result) {

                is EventReminderResult.RemindersLoaded -> prevState.copy(
                    reminders = result.reminders.map {
                        // Every available reminder is mapped against the whole selection, so the
                        // list has one entry per available reminder.
                        eventReminderSettingsMapper.mapEventReminder(it, result.selectedRemindersOfEvent)
                    }
                )

                is EventReminderResult.LoadDataFailed -> prevState.copy(errorEvent = OneShot(result.error))

                // The success text is resolved from resources at reduce time. Both failure kinds
                // share errorEvent, so the state holds only the latest failure.
                EventReminderResult.SetEventReminderSuccess -> prevState.copy(successMessage = OneShot(eventReminderSettingsMapper.getEventReminderSuccessMessage()))

                is EventReminderResult.SetEventReminderFailed -> prevState.copy(errorEvent = OneShot(result.error))
            }
        }
    }

    fun init(networkEid: String, messageEid: String) {
        if (isInited) return
        isInited = true
        // Subscribe is posted ahead of LoadData.
        postAction(EventReminderAction.Subscribe(networkEid, messageEid))
        postAction(EventReminderAction.LoadData(networkEid, messageEid))
    }

    fun setEventReminder(networkEid: String, messageEid: String) {
        postAction(EventReminderAction.SetEventReminder(networkEid, messageEid))
    }

    fun selectEventReminder(messageEid: String, isSelected: Boolean, minutesBefore: Int) {
        postAction(EventReminderAction.SelectEventReminder(messageEid, isSelected, minutesBefore))
    }
}
