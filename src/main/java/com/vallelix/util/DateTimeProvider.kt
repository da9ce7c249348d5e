/*
 * Gives the system default zone, read again on each access.
 */
package com.vallelix.util

import java.time.ZoneId

class DateTimeProvider {
    val defaultZoneId: ZoneId
        get() = ZoneId.systemDefault()
}
