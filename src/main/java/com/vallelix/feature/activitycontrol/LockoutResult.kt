/*
 * Results that LockoutViewModel's reducer folds into LockoutUiState. Started and finished markers
 * exist for loading the statement and for accepting it, alongside payload and error results.
 */
package com.vallelix.feature.activitycontrol

import com.vallelix.module.data.model.domain.ActivityControlStatementModel
import com.vallelix.viewmodel.rx.Result

sealed class LockoutResult : Result {

    object ContentLoadingStarted : LockoutResult()

    object ContentLoadingFinished : LockoutResult()

    data class ContentLoaded(val statement: ActivityControlStatementModel) : LockoutResult()

    /**
     * Loading the statement failed, as opposed to Error.
     */
    data class ContentError(val throwable: Throwable) : LockoutResult()

    object StatementAcceptanceLoadingStarted : LockoutResult()

    object StatementAcceptanceLoadingFinished : LockoutResult()

    object StatementAccepted : LockoutResult()

    /** Accepting the statement failed. */
    data class Error(val throwable: Throwable) : LockoutResult()

    data class StatementRead(val isRead: Boolean = true) : LockoutResult()
}
