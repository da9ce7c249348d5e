/*
 * Formats and converts java.time values for display and for Calendar-based APIs. Shared formatter
 * constants hold the patterns, and the use24Hour flag chooses between the two time patterns; no
 * locale is passed, so the default locale applies. LocalDateTime values are placed in the system
 * default zone before they become a Date or an ISO offset string, and toGregorianCalendar relies
 * on toTimeZone to map the zone id.
 */
package com.vallelix.extensions

import android.content.Context
import android.text.format.DateUtils
import java.time.Instant
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone
import nl.vallelix.mytao.R

val TIME_FORMATTER_24: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
val TIME_FORMATTER_12: DateTimeFormatter = DateTimeFormatter.ofPattern("hh:mm a")

val DATE_FORMATTER_MONTH_DAY_YEAR: DateTimeFormatter = DateTimeFormatter.ofPattern("MMMM dd, yyyy")
val DATE_FORMATTER_DAY_MONTH: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMMM")
val DATE_FORMATTER_WEEK_DAY: DateTimeFormatter = DateTimeFormatter.ofPattern("EEEE")

fun LocalTime.formatTime(use24Hour: Boolean): String = this.format(if (use24Hour) TIME_FORMATTER_24 else TIME_FORMATTER_12)
/**
 * Parses with the same pattern that formatTime writes, so the flag must match the one used for
 * writing; "14:30" parses with true but throws DateTimeParseException with false.
 */
fun String.toLocalTime(use24Hour: Boolean): LocalTime = LocalTime.parse(this, if (use24Hour) TIME_FORMATTER_24 else TIME_FORMATTER_12)

/**
 * Gives the same result as formatTime.
 */
fun LocalTime.formatBy24(use24Hour: Boolean): String = this.format(if (use24Hour) TIME_FORMATTER_24 else TIME_FORMATTER_12)

fun ZonedDateTime.formatWeekDay(): String {
    return this.format(DATE_FORMATTER_WEEK_DAY)
}

fun ZonedDateTime.formatDayAndMonth(): String {
    return this.format(DATE_FORMATTER_DAY_MONTH)
}

fun ZonedDateTime.formatHourMinute(use24Hour: Boolean): String {
    return this.format(if (use24Hour) TIME_FORMATTER_24 else TIME_FORMATTER_12)
}

fun ZonedDateTime.formatMonthDayAndYear(): String {
    return this.format(DATE_FORMATTER_MONTH_DAY_YEAR)
}

/**
 * Joins a date part, the localized TIME_SINCE_AT text and the time part with spaces; withDate adds
 * the year to the date part.
 */
fun Instant.beautify(context: Context, withDate: Boolean = false): String = when (withDate) {
    true -> {
        DateUtils.formatDateTime(context, this.toEpochMilli(), DateUtils.FORMAT_SHOW_YEAR)
    }
    else -> {
        DateUtils.formatDateTime(context, this.toEpochMilli(), 0)
    }
} + " " + context.getString(R.string.TIME_SINCE_AT) + " " + DateUtils.formatDateTime(context, this.toEpochMilli(), DateUtils.FORMAT_SHOW_TIME)

/**
 * Same as calling with withDate set to false.
 */
fun Instant.beautify(context: Context): String = beautify(context, false)

fun LocalDateTime.toZonedIsoString(): String =
    atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)

fun LocalDateTime.toDate(): Date {
    return Date.from(atZone(ZoneId.systemDefault()).toInstant())
}

fun ZonedDateTime.toGregorianCalendar(): GregorianCalendar {
    val timeZone: TimeZone = zone.toTimeZone()
    return GregorianCalendar(timeZone).apply {
        // An earliest-possible cutover date makes the calendar purely Gregorian, matching
        // java.time's ISO chronology instead of switching to Julian rules for old dates.
        gregorianChange = Date(Long.MIN_VALUE)
        // Monday as the first day, together with at least four days in the first week, follows
        // ISO-8601 week numbering.
        firstDayOfWeek = Calendar.MONDAY
        minimalDaysInFirstWeek = 4

        try {
            this.timeInMillis = this@toGregorianCalendar.toInstant().toEpochMilli()
        } catch (exception: ArithmeticException) {
            // toEpochMilli throws ArithmeticException for instants too far from the epoch to fit
            // in a long; the error is rethrown as an argument error.
            throw IllegalArgumentException(exception)
        }
    }
}

// Offset ids such as "+02:00" need a "GMT" prefix and "Z" maps to "UTC" to be understood by TimeZone
fun ZoneId.toTimeZone(): TimeZone {
    var fixedZoneId = id
    fixedZoneId = when {
        fixedZoneId.startsWith("+") -> "GMT$fixedZoneId"
        fixedZoneId.startsWith("-") -> "GMT$fixedZoneId"
        fixedZoneId == "Z" -> "UTC"
        else -> fixedZoneId
    }
    // TimeZone.getTimeZone returns GMT for ids it does not recognise.
    return TimeZone.getTimeZone(fixedZoneId)
}
