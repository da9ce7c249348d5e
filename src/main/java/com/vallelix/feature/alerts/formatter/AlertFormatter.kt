/*
 * Turns one alert response into display text by choosing a formatter per alert type, with a
 * fallback when that text is empty. Event reminders, scheduled news and four task types each get a
 * dedicated formatter, built fresh on every call; any other type goes to CommonAlertsFormatter. A
 * null or blank result is reported through the logger and replaced by the localized unknown-alert
 * string, so callers get a non-null SpannableString.
 */
package com.vallelix.feature.alerts.formatter

import javax.inject.Inject
import android.content.Context
import android.text.SpannableString

import com.vallelix.module.data.model.api.response.AlertResponse
import com.vallelix.module.data.model.api.response.AlertResponse.AlertType.EVENT_REMINDER_NOTIFICATION
import com.vallelix.module.data.model.api.response.AlertResponse.AlertType.SCHEDULED_NEWS_PUBLISHED
import com.vallelix.module.data.model.api.response.AlertResponse.AlertType.TASK_COMPLETED
import com.vallelix.module.data.model.api.response.AlertResponse.AlertType.TASK_CREATED
import com.vallelix.module.data.model.api.response.AlertResponse.AlertType.TASK_OVERDUE
import com.vallelix.module.data.model.api.response.AlertResponse.AlertType.TASK_OVERDUE_REMINDER
import com.vallelix.storage.IDBHandler
import com.vallelix.util.Logger
import com.vallelix.util.SpannableStringFormatter

class AlertFormatter @Inject constructor(
    private val spannableStringFormatter: SpannableStringFormatter,
    private val applicationContext: Context,
    private val logger: Logger,
    private val alertsStringProvider: AlertsStringProvider,
    private val dbHandler: IDBHandler
) {
    fun format(alert: AlertResponse): SpannableString {
        // Declared as var because the blank check below may replace the formatter's result.
        var alertText = when (alert.alertType) {
            EVENT_REMINDER_NOTIFICATION -> {
                val eventReminderAlertMapper = EventReminderAlertMapper(applicationContext)
                EventReminderAlertFormatter(eventReminderAlertMapper, spannableStringFormatter)
                    .getAlertText(alert)
            }

            SCHEDULED_NEWS_PUBLISHED ->
                ScheduledNewsAlertFormatter(spannableStringFormatter, applicationContext)
                    .getAlertText(alert)

            // The four task cases share one constructor, including dbHandler, and differ only in
            // which getter they call.
            TASK_CREATED ->
                TaskAlertFormatter(spannableStringFormatter, applicationContext, dbHandler)
                    .getTaskCreatedText(alert)

            TASK_COMPLETED ->
                TaskAlertFormatter(spannableStringFormatter, applicationContext, dbHandler)
                    .getTaskCompletedText(alert)

            TASK_OVERDUE_REMINDER ->
                TaskAlertFormatter(spannableStringFormatter, applicationContext, dbHandler)
                    .getTaskOverdueReminderText(alert)

            TASK_OVERDUE ->
                TaskAlertFormatter(spannableStringFormatter, applicationContext, dbHandler)
                    .getTaskOverdueText(alert)

            else -> CommonAlertsFormatter().getAlertText(applicationContext, alert)
        }
        // Null and whitespace-only text are treated the same, as an unsupported alert;
        // isNullOrBlank also smart-casts alertText to non-null for the return.
        if (alertText.isNullOrBlank()) {
            logUnknownAlert(alert)
            alertText = SpannableString(applicationContext.getString(alertsStringProvider.unknownAlertId))
        }
        return alertText
    }

    private fun logUnknownAlert(response: AlertResponse) {
        // The embedded message and its type may be absent; a null value is printed as "null" in
        // the report rather than failing.
        val emailedMessageType = response.embedded?.message?.messageType
        val message =
            "Unsupported alert. EID: ${response.eid}, type: ${response.alertType}, Emb. message type: $emailedMessageType"
        logger.report(message)
    }
}
