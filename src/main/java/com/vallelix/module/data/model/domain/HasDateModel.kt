/*
 * Requires every implementing message to have a non-null java.util.Date creation date.
 */
package com.vallelix.module.data.model.domain

import java.util.Date

interface HasDateModel : MessageModel {
    val createdDate: Date
}
