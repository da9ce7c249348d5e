/*
 * Adds a nullable publish time, as a ZonedDateTime, to a message model.
 */
package com.vallelix.module.data.model.domain

import java.time.ZonedDateTime

interface HasPublishDateModel : MessageModel {
    val publishAt: ZonedDateTime?
}
