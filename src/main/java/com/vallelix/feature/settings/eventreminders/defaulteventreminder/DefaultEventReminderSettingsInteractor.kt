/*
 * Turns a flow of reminder-setting actions into results. Load watches the stored reminder options
 * of a network while fetching them, and Select rewrites the default reminder list and saves it.
 * Both branches are merged, so loading and saving results interleave on one output flow, and the
 * work of both runs on the injected IO dispatcher.
 */
package com.vallelix.feature.settings.eventreminders.defaulteventreminder

import com.vallelix.dagger.IoDispatcher
import com.vallelix.module.data.model.api.response.EventReminderResponse
import com.vallelix.module.data.model.domain.ReminderModel
import com.vallelix.storage.repository.DefaultEventRemindersRepository
import com.vallelix.usecase.LoadDefaultEventReminderSettingsUseCase
import com.vallelix.usecase.SetDefaultEventReminderUseCase
import com.vallelix.viewmodel.rx.CoInteractor
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.transformLatest

sealed class DefaultEventReminderAction {
    data class Load(val networkEid: String) : DefaultEventReminderAction()
    data class Select(val networkEid: String, val minutesBefore: Int, val isSelected: Boolean) : DefaultEventReminderAction()
}

sealed class DefaultEventReminderResult {
    data class Loaded(val reminders: List<EventReminderResponse>) : DefaultEventReminderResult()
    data class Failed(val error: Throwable) : DefaultEventReminderResult()
    object Saved : DefaultEventReminderResult()
}

/** Loads the network's reminder options and stores the user's default choice at once on each change. */
class DefaultEventReminderSettingsInteractor @Inject constructor(
    private val loadDefaultEventReminderSettingsUseCase: LoadDefaultEventReminderSettingsUseCase,
    private val defaultEventRemindersRepository: DefaultEventRemindersRepository,
    private val setDefaultEventReminderUseCase: SetDefaultEventReminderUseCase,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) : CoInteractor<DefaultEventReminderAction, DefaultEventReminderResult> {

    /**
     * transformLatest means a new Load cancels watching the previous network, while Selects are
     * handled one after another, each finishing its save before the next starts.
     */
    override fun actionProcessor(action: Flow<DefaultEventReminderAction>): Flow<DefaultEventReminderResult> = merge(
        action.filterIsInstance<DefaultEventReminderAction.Load>().transformLatest { emitAll(load(it.networkEid)) },
        action.filterIsInstance<DefaultEventReminderAction.Select>().transform { emitAll(select(it)) },
    )

    /**
     * The repository flow keeps emitting the stored options while the use case fetches them; the
     * fetch emits nothing itself, and a failure is reported as Failed without ending the
     * observation.
     */
    private fun load(networkEid: String): Flow<DefaultEventReminderResult> = merge(
        defaultEventRemindersRepository.observe(networkEid).map { DefaultEventReminderResult.Loaded(it) },
        flow<DefaultEventReminderResult> { loadDefaultEventReminderSettingsUseCase.execute(networkEid) }
            .catch { emit(DefaultEventReminderResult.Failed(it)) },
    ).flowOn(dispatcher)

    /**
     * Example: stored options 10 (on), 30 (off) and 60 (on). Select(30, true) saves [10, 30, 60],
     * and Select(10, false) saves [60]. Any failure while reading or saving becomes Failed.
     */
    private fun select(action: DefaultEventReminderAction.Select): Flow<DefaultEventReminderResult> = flow<DefaultEventReminderResult> {
        val enabled = defaultEventRemindersRepository[action.networkEid]
            .filter { if (it.minutesBefore == action.minutesBefore) action.isSelected else it.enabled }
            .map { ReminderModel(it.minutesBefore) }
            .toMutableList()
        // A selected value that matches no stored option is still added, so with 10 and 60 on,
        // selecting 15 saves [10, 15, 60].
        if (action.isSelected && enabled.none { it.minutesBefore == action.minutesBefore }) enabled.add(ReminderModel(action.minutesBefore))
        // Sorted by minutes, so the saved list is in order whatever order the options were stored
        // in.
        setDefaultEventReminderUseCase.execute(action.networkEid, enabled.sortedBy { it.minutesBefore })
        emit(DefaultEventReminderResult.Saved)
    }.catch { emit(DefaultEventReminderResult.Failed(it)) }.flowOn(dispatcher)
}
