/*
 * Message status, limited to published, scheduled or unknown values.
 */
package com.vallelix.module.data.model.domain

interface HasStatusModel : MessageModel {

    val status: Status

    enum class Status {
        PUBLISHED,
        SCHEDULED,
        UNKNOWN,
    }
}
