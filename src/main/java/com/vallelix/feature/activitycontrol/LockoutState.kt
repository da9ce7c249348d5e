package com.vallelix.feature.activitycontrol

/**
 * What the app knows about the activity control of the active user: whether the daily usage is over, whether he
 * accepted the activity-control statement, and whether the lockout screen was pushed away after the acceptance.
 */
data class LockoutState(
    val pushState: PushState,
    val activityStatementAccepted: Boolean,
    val dailyUsageExceed: Boolean
) {
    val isStatementAccepted: Boolean
        get() = activityStatementAccepted

    val dailyUsageOver: Boolean
        get() = dailyUsageExceed

    enum class PushState {
        /** Nothing happened yet on the lockout screen. */
        UNKNOWN,

        /** The statement was accepted: the lockout screen leaves and the user goes back to the app. */
        REDIRECT
    }
}
