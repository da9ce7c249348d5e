/*
 * Updates one message's reminders optimistically. The new list is written to the stored message,
 * then sent to the server, and the server's returned list overwrites the local copy. The old
 * reminders are read in an earlier flow step, before any write, so they can be restored if any
 * local or server step throws. Collecting the flow runs this once and emits a single Unit, even on
 * failure.
 */
package com.vallelix.usecase

import javax.inject.Inject
import com.vallelix.api.webservice.MessageService
import com.vallelix.module.data.model.api.request.SetEventRemindersRequest
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.domain.ReminderModel
import com.vallelix.storage.IDBHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class SetEventRemindersUseCase @Inject constructor(
    private val messageService: MessageService,
    private val dbHandler: IDBHandler,
) {
    fun execute(networkEid: String, messageEid: String, reminders: List<ReminderModel>): Flow<Unit> {
        return flow {
            // A missing message or metadata gives an empty list, so a later failure restores no
            // reminders.
            val oldMessageReminders = dbHandler.getMessage(messageEid)?.endUserMetadata?.reminders ?: emptyList()
            emit(oldMessageReminders)
        }.map { oldMessageReminders ->
            // Store locally first, then sync with the server; restore the previous reminders on failure
            runCatching {
                setReminderLocally(messageEid, reminders.map { MessageResponse.Reminder(it.minutesBefore) })

                val reminderResponse =
                    messageService.setEventReminder(networkEid, messageEid, SetEventRemindersRequest(reminders)).data.reminders
                setReminderLocally(messageEid, reminderResponse.map { MessageResponse.Reminder(it.minutesBefore) })
            }.onFailure {
                setReminderLocally(messageEid, oldMessageReminders)
            }
            Unit
        }
    }

    /**
     * Reads the stored message, replaces its reminder list in place and writes the same object
     * back.
     */
    private fun setReminderLocally(messageEid: String, reminders: List<MessageResponse.Reminder>) {
        val message = dbHandler.getMessage(messageEid)
        message?.endUserMetadata?.reminders = reminders
        dbHandler.addMessage(message)
    }
}
