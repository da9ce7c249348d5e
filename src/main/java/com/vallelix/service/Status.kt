/*
 * Parcelable presence states: Offline and Idle carry a nullable lastOnline, while Online and
 * Unknown are singletons whose lastOnline is always null.
 */
package com.vallelix.service

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class Status(open val lastOnline: String?) : Parcelable {
    @Parcelize
    data class Offline(override val lastOnline: String?) : Status(lastOnline)

    @Parcelize
    data class Idle(override val lastOnline: String?) : Status(lastOnline)

    @Parcelize
    object Online : Status(null)

    @Parcelize
    object Unknown : Status(null)
}
