/*
 * Adds a list of reminders to any message model that implements it.
 */
package com.vallelix.module.data.model.domain

interface HasRemindersModel : MessageModel {
    val reminders: List<ReminderModel>
}
