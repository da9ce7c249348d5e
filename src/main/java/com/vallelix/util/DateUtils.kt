/*
 * True when both times share a local date, or, with adjacentDays, lie exactly one whole day apart.
 */
package com.vallelix.util

import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

fun isSingleDay(startTime: ZonedDateTime, endTime: ZonedDateTime, adjacentDays: Boolean): Boolean {
    val daysUntil = startTime.until(endTime, ChronoUnit.DAYS)
    return adjacentDays && daysUntil == 1L || startTime.toLocalDate() == endTime.toLocalDate()
}
