package com.vallelix.feature.activitycontrol

import com.vallelix.viewmodel.rx.Action

sealed class LockoutAction : Action {

    data class LoadStatement(val networkEid: String) : LockoutAction()

    data class AcceptStatement(
        val networkEid: String,
        val userEid: String
    ) : LockoutAction()

    /** The user asks to read the statement: [intent] opens it. */
    data class ReadStatement(
        val intent: StatementIntent,
        val isRead: Boolean = true
    ) : LockoutAction()

    /** Opens the activity-control statement for the user to read. */
    fun interface StatementIntent {
        fun accept()
    }
}
