/*
 * Extension functions step or pin the disabled-notification count of a group meta, and MetaWrapper
 * maps that count and an in-progress flag to an all-selected result.
 */
package com.vallelix.feature.settings.notification.group

import com.vallelix.usecase.GroupMetaModel

fun GroupMetaModel.Meta.inc(): GroupMetaModel.Meta {
    return copy(disabledNotifications = this.disabledNotifications + 1)
}

/**
 * No lower bound is applied here, but toResult reads any count at or below zero as ENABLED.
 */
fun GroupMetaModel.Meta.dec(): GroupMetaModel.Meta {
    return copy(disabledNotifications = this.disabledNotifications - 1)
}

/**
 * Setting the count to totalMemberships makes toResult report DISABLED.
 */
fun GroupMetaModel.Meta.max(): GroupMetaModel.Meta {
    return copy(disabledNotifications = this.totalMemberships)
}

fun GroupMetaModel.Meta.min(): GroupMetaModel.Meta {
    return copy(disabledNotifications = 0)
}

/** The membership counts of a groups collection, and whether a change of all its groups is running. */
data class MetaWrapper(val meta: GroupMetaModel.Meta, val inProgress: Boolean = false) {
    /**
     * The cases are checked in order, so in-progress wins over the counts: with 5 memberships, 0
     * gives ENABLED, 5 gives DISABLED and 2 gives NEUTRAL.
     */
    fun toResult(): AllSelectedResult = when {
        inProgress -> AllSelectedResult.IN_PROGRESS
        meta.disabledNotifications <= 0 -> AllSelectedResult.ENABLED
        meta.disabledNotifications >= meta.totalMemberships -> AllSelectedResult.DISABLED
        else -> AllSelectedResult.NEUTRAL
    }
}
