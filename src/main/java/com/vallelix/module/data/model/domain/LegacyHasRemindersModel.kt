/*
 * Exposes the user's reminders from a MessageResponse alongside delegated MessageModel members.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

class LegacyHasRemindersModel(message: MessageResponse):
    MessageModel by LegacyMessageModel(message), HasRemindersModel {

    /**
     * Each reminder keeps only minutesBefore, and missing metadata or reminders give an empty
     * list.
     */
    override val reminders = message.endUserMetadata?.reminders?.map { reminder ->
        ReminderModel(
            minutesBefore = reminder.minutesBefore,
        )
    } ?: emptyList()

}
