/*
 * Holds the default event reminder state and turns DefaultEventReminderResult values from its
 * interactor into new states through stateReducer. load and select only post actions to the
 * interactor.
 */
package com.vallelix.feature.settings.eventreminders.defaulteventreminder

import com.vallelix.feature.settings.eventreminders.eventreminder.EventReminderSettingsMapper
import com.vallelix.module.data.model.api.response.EventReminderResponse
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import javax.inject.Inject

data class DefaultEventReminderState(
    val reminders: List<EventReminderResponse> = emptyList(),
    val error: OneShot<Throwable> = OneShot.empty(),
    val saved: OneShot<Unit> = OneShot.empty(),
) : UiStateWithId by UiStateWithIdDelegate()

class DefaultEventReminderSettingsViewModel @Inject constructor(
    val eventReminderSettingsMapper: EventReminderSettingsMapper,
    interactor: DefaultEventReminderSettingsInteractor
) : CoViewModel<DefaultEventReminderAction, DefaultEventReminderResult, DefaultEventReminderState>(interactor) {

    /**
     * A getter, so each read builds a fresh empty state.
     */
    override val defaultState: DefaultEventReminderState get() = DefaultEventReminderState()

    override fun stateReducer(): (DefaultEventReminderState, DefaultEventReminderResult) -> DefaultEventReminderState = { state, result ->
        when (result) {
            is DefaultEventReminderResult.Loaded -> state.copy(reminders = result.reminders)
            is DefaultEventReminderResult.Failed -> state.copy(error = OneShot(result.error))
            // A save replaces only the saved field; the reminder list stays until a new Loaded
            // result arrives.
            DefaultEventReminderResult.Saved -> state.copy(saved = OneShot(Unit))
        }
    }

    fun load(networkEid: String) = postAction(DefaultEventReminderAction.Load(networkEid))

    fun select(networkEid: String, minutesBefore: Int, isSelected: Boolean) =
        postAction(DefaultEventReminderAction.Select(networkEid, minutesBefore, isSelected))
}
