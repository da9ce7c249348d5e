/*
 * Builds analytics events for task actions and passes each one to the wrapper's logEvent: checking
 * or unchecking a task, starting removal, removing, and starting editing. Each event carries the
 * task type in its data map, and only the check event adds whether the task was completed on time.
 */
package com.vallelix.extensions

import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import java.util.Date
import java.util.Locale

fun AnalyticsWrapper.sendAnalyticsEventForTaskCompletion(
    dueDate: Date?,
    taskType: String,
    isChecked: Boolean
) {
    if (isChecked) {
        // Stays "N/A" when the task has no due date.
        var isCompletedOnTime = "N/A"
        if (dueDate != null) {
            // Compares the due date with the current moment, so a due date still ahead gives
            // "true"; the next line capitalises it to "True" or "False".
            isCompletedOnTime = (dueDate >= Date(System.currentTimeMillis())).toString()
            isCompletedOnTime = isCompletedOnTime.replaceFirstChar { it.uppercase(Locale.ROOT) }
        }
        val additionalData = mapOf("Task Type" to taskType, "Completed on time" to isCompletedOnTime)
        logEvent(Event.SimpleEvent("[TM] Check a task", additionalData))
    } else {
        val additionalData = mapOf("Task Type" to taskType)
        logEvent(Event.SimpleEvent("[TM] Uncheck a task", additionalData))
    }
}

fun AnalyticsWrapper.sendAnalyticsForInitiateTaskRemoval(taskType: String) {
    val additionalData = mapOf("Task Type" to taskType)
    logEvent(Event.SimpleEvent("[TM] Initiate task removal", additionalData))
}

fun AnalyticsWrapper.sendAnalyticsForTaskRemoval(taskType: String) {
    val additionalData = mapOf("Task Type" to taskType)
    logEvent(Event.SimpleEvent("[TM] Remove a task", additionalData))
}

fun AnalyticsWrapper.sendAnalyticsForInitiateTaskEditing(taskType: String) {
    val additionalData = mapOf("Task Type" to taskType)
    logEvent(Event.SimpleEvent("[TM] Initiate task editing", additionalData))
}
