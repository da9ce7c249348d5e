package com.vallelix.storage.repository

import com.vallelix.module.data.model.api.response.EventReminderResponse
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/** The reminder options of each network, with the ones the user has on by default. */
@Singleton
class DefaultEventRemindersRepository @Inject constructor() {

    private val storage = MutableStateFlow<Map<String, List<EventReminderResponse>>>(emptyMap())

    fun observe(networkEid: String): Flow<List<EventReminderResponse>> = storage.map { it[networkEid] }.filterNotNull()

    operator fun get(networkEid: String): List<EventReminderResponse> = storage.value[networkEid].orEmpty()

    fun save(networkEid: String, reminders: List<EventReminderResponse>) {
        storage.value = storage.value + (networkEid to reminders.sortedBy { it.minutesBefore })
    }

    /** Marks [enabled] as the reminders that are on; the other known options are turned off. */
    fun update(networkEid: String, enabled: List<EventReminderResponse>) {
        val on = enabled.filter { it.enabled }.map { it.minutesBefore }.toSet()
        val options = (get(networkEid).map { it.minutesBefore } + on).toSet()
        save(networkEid, options.map { EventReminderResponse(it, it in on) })
    }
}
