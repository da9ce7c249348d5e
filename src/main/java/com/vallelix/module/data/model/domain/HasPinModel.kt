/*
 * Pin state: a flag, plus a nullable expiry time and pinner.
 */
package com.vallelix.module.data.model.domain

import java.time.ZonedDateTime

interface HasPinModel : MessageModel {
    val pinned: Boolean
    val pinnedUntil: ZonedDateTime?
    val pinner: UserModel?
}
