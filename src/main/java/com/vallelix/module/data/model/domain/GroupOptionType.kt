/*
 * Lists the notification and membership actions a group option can carry.
 */
package com.vallelix.module.data.model.domain

enum class GroupOptionType {
    TURN_ON_NOTIFICATIONS,
    TURN_OFF_NOTIFICATIONS,
    JOIN,
    REQUEST_MEMBERSHIP,
    LEAVE
}
