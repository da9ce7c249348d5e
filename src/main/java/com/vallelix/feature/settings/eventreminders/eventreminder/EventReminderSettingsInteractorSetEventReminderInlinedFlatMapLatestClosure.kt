/*
 * Given a collector and a reminder list, it runs the interactor's setEventRemindersUseCase with
 * the held action's networkEid and messageEid plus that list, and passes on every Unit the use
 * case emits.
 */
package com.vallelix.feature.settings.eventreminders.eventreminder

import com.vallelix.feature.settings.eventreminders.EventReminderAction
import com.vallelix.module.data.model.domain.ReminderModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class EventReminderSettingsInteractorSetEventReminderInlinedFlatMapLatestClosure(
    private val interactor: EventReminderSettingsInteractor,
    private val action: EventReminderAction.SetEventReminder
) : suspend (FlowCollector<Unit>, List<ReminderModel>) -> Unit {
    /**
     * The action is fixed at construction, so every list received here is paired with the same
     * networkEid and messageEid.
     */
    override suspend fun invoke(collector: FlowCollector<Unit>, list: List<ReminderModel>) {
        collector.emitAll(
            interactor.setEventRemindersUseCase.execute(
                action.networkEid,
                action.messageEid,
                list
            )
        )
    }
}
