/*
 * Sends the chosen default event reminders for a network to the server, then stores the reminder
 * list the server returns in the local repository under the same network id.
 */
package com.vallelix.usecase

import javax.inject.Inject
import com.vallelix.api.webservice.SettingsService
import com.vallelix.module.data.model.api.request.SetEventRemindersRequest
import com.vallelix.module.data.model.api.response.EventReminderResponse
import com.vallelix.module.data.model.domain.ReminderModel
import com.vallelix.storage.repository.DefaultEventRemindersRepository

class SetDefaultEventReminderUseCase @Inject constructor(private val settingsService: SettingsService,
                                     private val defaultEventRemindersRepository: DefaultEventRemindersRepository) {

    suspend fun execute(networkEid: String, reminders: List<ReminderModel>) {
        val response = settingsService.setDefaultEventReminderSettings(networkEid, SetEventRemindersRequest(reminders))
        // Only the server's reply is stored, not the input; each reminder keeps its minutes value
        // and gets a fixed true second argument.
        defaultEventRemindersRepository.update(networkEid,
            response.data.reminders.map { EventReminderResponse(it.minutesBefore, true) })
    }
}
