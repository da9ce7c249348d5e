/*
 * Turns event reminder actions into results with flows. Actions are split by type, and each type
 * runs through transformLatest, so a new action of one type cancels the work still running for the
 * previous action of that type. Selections not yet saved live in selectedRemindersMap. loadData
 * and selectEventReminder write to it and then bump the changes counter, which subscribedToData
 * watches to recombine options with selections. setEventReminder reads a snapshot of the map for
 * its message.
 */
package com.vallelix.feature.settings.eventreminders.eventreminder

import com.vallelix.feature.settings.eventreminders.EventReminderAction
import com.vallelix.feature.settings.eventreminders.EventReminderResult
import com.vallelix.module.data.model.domain.ReminderModel
import com.vallelix.storage.repository.DefaultEventRemindersRepository
import com.vallelix.storage.repository.MessageRepository
import com.vallelix.usecase.LoadDefaultEventReminderSettingsUseCase
import com.vallelix.usecase.SetEventRemindersUseCase
import com.vallelix.viewmodel.rx.CoInteractor
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest

/** Loads the reminder options of an event's network and the reminders chosen for the event, and saves the choice. */
class EventReminderSettingsInteractor @Inject constructor(
    private val messageRepository: MessageRepository,
    private val defaultEventRemindersRepository: DefaultEventRemindersRepository,
    private val loadDefaultEventReminderSettingsUseCase: LoadDefaultEventReminderSettingsUseCase,
    internal val setEventRemindersUseCase: SetEventRemindersUseCase,
) : CoInteractor<EventReminderAction, EventReminderResult> {

    /** The minutes-before values chosen per event, not saved yet. */
    internal val selectedRemindersMap = ConcurrentHashMap<String, Set<Int>>()
    /**
     * Incremented after each write to selectedRemindersMap; only the fact that each increment is a
     * new StateFlow value matters. It starts at 0, so the combine emits before any change.
     */
    private val changes = MutableStateFlow(0)

    override fun actionProcessor(action: Flow<EventReminderAction>): Flow<EventReminderResult> = merge(
        action.filterIsInstance<EventReminderAction.Subscribe>().transformLatest { emitAll(subscribedToData(it)) },
        action.filterIsInstance<EventReminderAction.LoadData>().transformLatest { emitAll(loadData(it)) },
        action.filterIsInstance<EventReminderAction.SetEventReminder>().transformLatest { emitAll(setEventReminder(it)) },
        action.filterIsInstance<EventReminderAction.SelectEventReminder>()
            .transformLatest(EventReminderSettingsInteractorActionProcessorInlinedFlatMapLatestClosure5(this)),
    )

    private fun subscribedToData(action: EventReminderAction.Subscribe): Flow<EventReminderResult> {
        // Maps each counter value to Unit, so only the tick carries meaning.
        val selected = EventReminderSettingsInteractorSubscribedToDataInlinedMapClosure(changes.map { }, this, action)
        val options = defaultEventRemindersRepository.observe(action.networkEid)
        // Each new options list or selection tick yields a pair of the latest value of both.
        return EventReminderSettingsInteractorSubscribedToDataInlinedMapClosure2(combine(options, selected) { o, s -> o to s })
    }

    /**
     * On success this flow emits nothing itself; the loaded selection reaches subscribers through
     * the counter tick.
     */
    private fun loadData(action: EventReminderAction.LoadData): Flow<EventReminderResult> = flow<EventReminderResult> {
        loadDefaultEventReminderSettingsUseCase.execute(action.networkEid)
        // Only the first list is taken, so later updates of the message do not overwrite unsaved
        // ticks.
        loadSelectedReminders(action.messageEid).take(1).collect { reminders ->
            selectedRemindersMap[action.messageEid] = reminders.map { it.minutesBefore }.toSet()
            changes.value++
        }
    }.catch(EventReminderSettingsInteractorLoadDataClosure2())

    private fun loadSelectedReminders(messageEid: String): Flow<List<ReminderModel>> =
        EventReminderSettingsInteractorLoadSelectedRemindersInlinedMapClosure(
            EventReminderSettingsInteractorLoadSelectedRemindersInlinedFilterIsInstanceClosure(
                messageRepository.observeByEidCo(messageEid).map { it.toNullable() }
            )
        )

    internal fun selectEventReminder(action: EventReminderAction.SelectEventReminder): Flow<EventReminderResult> = flow {
        // Sets are read-only and replaced whole. With {10, 60} stored, ticking 30 stores {10, 30,
        // 60}, and unticking 60 then stores {10, 30}. Ticking a value that is already present
        // changes nothing.
        val current = selectedRemindersMap[action.messageEid].orEmpty()
        selectedRemindersMap[action.messageEid] =
            if (action.isSelected) current + action.minutesBefore else current - action.minutesBefore
        changes.value++
    }

    /**
     * Saves a sorted snapshot of the message's unsaved selection, so {60, 10} becomes
     * ReminderModel(10), ReminderModel(60); a message with no entry gives an empty list.
     */
    private fun setEventReminder(action: EventReminderAction.SetEventReminder): Flow<EventReminderResult> =
        EventReminderSettingsInteractorSetEventReminderInlinedMapClosure(
            flowOf(selectedRemindersMap[action.messageEid].orEmpty().sorted().map { ReminderModel(it) })
                .transformLatest(EventReminderSettingsInteractorSetEventReminderInlinedFlatMapLatestClosure(this, action))
        ).catch(EventReminderSettingsInteractorSetEventReminderClosure4())
}
