package com.vallelix.util

import android.content.Context
import android.text.format.DateUtils
import com.vallelix.extensions.beautify
import java.time.Clock
import java.time.Instant
import javax.inject.Inject
import kotlin.math.abs

/**
 * Texts for points in time as the lists show them: relative to now for the last day ("5 minutes ago",
 * "3 hours ago"), the date and time for anything older or further ahead.
 */
class DateUtil @Inject constructor(
    private val context: Context,
    private val clock: Clock,
) {

    /** [timeMillis]: milliseconds since the epoch. */
    fun timeSince(timeMillis: Long): String {
        val now = clock.millis()
        val distance = abs(now - timeMillis)
        return when {
            distance < DateUtils.MINUTE_IN_MILLIS ->
                DateUtils.getRelativeTimeSpanString(timeMillis, now, DateUtils.SECOND_IN_MILLIS).toString()
            distance < DateUtils.DAY_IN_MILLIS ->
                DateUtils.getRelativeTimeSpanString(timeMillis, now, DateUtils.MINUTE_IN_MILLIS).toString()
            else -> {
                val time = Instant.ofEpochMilli(timeMillis)
                val zone = clock.zone
                val otherYear = time.atZone(zone).year != Instant.ofEpochMilli(now).atZone(zone).year
                time.beautify(context, otherYear)
            }
        }
    }

    /** The server's form of a point in time (ISO-8601 with offset), as list endpoints take it in `date_before`. */
    fun toApiDate(date: java.util.Date): String =
        java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(date.toInstant().atZone(clock.zone))
}
