/*
 * Screen model for the lockout screen. Its public methods turn user requests into LockoutActions
 * posted to the CoViewModel base, which is built with the interactor. Results come back through
 * stateReducer, which folds each one into the previous LockoutUiState with help from
 * LockoutUiMapper, starting from defaultState.
 */
package com.vallelix.feature.activitycontrol

import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import javax.inject.Inject

class LockoutViewModel @Inject constructor(
    interactor: LockoutInteractor,
    private val lockoutUiMapper: LockoutUiMapper
) : CoViewModel<LockoutAction, LockoutResult, LockoutUiState>(interactor) {

    /**
     * A getter, so each read builds a fresh state with nothing loading, no statement and no
     * errors.
     */
    override val defaultState: LockoutUiState
        get() = LockoutUiState(
            isLoading = false,
            statementName = "",
            statementUrl = null,
            errorMessage = null,
            isAccepting = false,
            acceptError = OneShot.empty(),
            isStatementAccepted = false
        )

    fun loadStatement(networkEid: String) {
        postAction(LockoutAction.LoadStatement(networkEid))
    }

    fun readStatement(url: String) {
        // The callback is built here, so the action carries a ready-made opener instead of the raw
        // URL.
        postAction(LockoutAction.ReadStatement(lockoutUiMapper.mapToStatementIntent(url)))
    }

    fun acceptStatement(networkEid: String, userEid: String) {
        postAction(LockoutAction.AcceptStatement(networkEid, userEid))
    }

    override fun stateReducer(): (LockoutUiState, LockoutResult) -> LockoutUiState = { prevState, result ->
        when (result) {
            // Clearing errorMessage when loading starts hides an earlier failure during a retry.
            LockoutResult.ContentLoadingStarted -> prevState.copy(isLoading = true, errorMessage = null)
            LockoutResult.ContentLoadingFinished -> prevState.copy(isLoading = false)
            is LockoutResult.ContentLoaded -> prevState.copy(
                statementName = lockoutUiMapper.mapStatementName(result.statement),
                statementUrl = result.statement.url,
                errorMessage = null
            )
            is LockoutResult.ContentError -> prevState.copy(errorMessage = lockoutUiMapper.mapErrorMessage(result.throwable))
            LockoutResult.StatementAcceptanceLoadingStarted -> prevState.copy(isAccepting = true)
            LockoutResult.StatementAcceptanceLoadingFinished -> prevState.copy(isAccepting = false)
            // Only StatementAccepted sets isStatementAccepted, and nothing in this reducer sets it
            // back to false.
            LockoutResult.StatementAccepted -> prevState.copy(isStatementAccepted = true)
            is LockoutResult.Error -> prevState.copy(acceptError = OneShot(result.throwable))
            // The statement opens outside this screen: nothing on the screen changes.
            is LockoutResult.StatementRead -> prevState
        }
    }
}
