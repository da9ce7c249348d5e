package com.vallelix.usecase

/** Whether a groups list has a further page, and (for "my groups") the membership counts. */
data class GroupMetaModel(
    val hasMore: Boolean,
    val meta: Meta? = null,
) {
    data class Meta(val totalMemberships: Int, val disabledNotifications: Int)
}
