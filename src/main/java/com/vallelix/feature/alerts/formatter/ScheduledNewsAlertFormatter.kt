/*
 * Formats a scheduled-news alert by putting the embedded message title, in bold, into the
 * localized published string. A missing embedded message or title becomes an empty bold title
 * rather than an error.
 */
package com.vallelix.feature.alerts.formatter

import android.content.Context
import android.text.SpannableString

import com.vallelix.extensions.toBold
import com.vallelix.module.data.model.api.response.AlertResponse
import com.vallelix.util.SpannableStringFormatter

import nl.vallelix.mytao.R

class ScheduledNewsAlertFormatter(
    private val spannableStringFormatter: SpannableStringFormatter,
    private val context: Context
) {

    fun getAlertText(alert: AlertResponse): SpannableString {
        val baseText = context.resources.getString(R.string.ALERT_SCHEDULED_NEWS_PUBLISHED)
        val title = alert.embedded?.message?.title.orEmpty().toBold()
        return spannableStringFormatter.formatSpannableString(baseText, title)
    }
}
