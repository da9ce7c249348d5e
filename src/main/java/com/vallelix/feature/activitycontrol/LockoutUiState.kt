package com.vallelix.feature.activitycontrol

import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

data class LockoutUiState(
    val isLoading: Boolean,
    val statementName: String,
    /** Null until the statement is loaded. */
    val statementUrl: String?,
    /** Why the statement could not be loaded; null when it could. */
    val errorMessage: String?,
    val isAccepting: Boolean,
    val acceptError: OneShot<Throwable>,
    val isStatementAccepted: Boolean
) : UiStateWithId by UiStateWithIdDelegate()
