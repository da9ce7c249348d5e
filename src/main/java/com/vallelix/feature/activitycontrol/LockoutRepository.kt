/*
 * Holds a single lockout state in a MutableStateFlow and exposes it to observers as a read-only
 * flow. Each setter reads the current value, copies it with some fields changed and emits the
 * copy. @Synchronized makes that read-copy-emit step atomic against the other setters and reset,
 * so concurrent updates do not overwrite each other's fields.
 */
package com.vallelix.feature.activitycontrol

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow

@Singleton
class LockoutRepository @Inject constructor() {
    private val lockoutStateFlow = MutableStateFlow(getInitialState())

    /**
     * Returns a read-only view, so callers cannot emit into the state; as a StateFlow, each new
     * subscriber first receives the current state.
     */
    fun observeLockout(): Flow<LockoutState> = lockoutStateFlow.asSharedFlow()

    @Synchronized
    fun setPushState(pushState: LockoutState.PushState) {
        val newLockoutState = lockoutStateFlow.value.copy(pushState = pushState)
        // tryEmit on a MutableStateFlow always succeeds, and a state equal to the current one is
        // not delivered again.
        lockoutStateFlow.tryEmit(newLockoutState)
    }

    @Synchronized
    fun setActivityStatementAccepted(isAccepted: Boolean) {
        // Setting the acceptance flag, whether true or false, also forces the push state to
        // REDIRECT, whatever it was before.
        val newLockoutState = lockoutStateFlow.value
            .copy(
                pushState = LockoutState.PushState.REDIRECT,
                activityStatementAccepted = isAccepted
            )
        lockoutStateFlow.tryEmit(newLockoutState)
    }

    @Synchronized
    fun setDailyUsageExceed(isExceeded: Boolean) {
        val newLockoutState = lockoutStateFlow.value
            .copy(dailyUsageExceed = isExceeded)
        lockoutStateFlow.tryEmit(newLockoutState)
    }

    @Synchronized
    fun reset() {
        lockoutStateFlow.tryEmit(getInitialState())
    }

    private fun getInitialState(): LockoutState = LockoutState(
        LockoutState.PushState.UNKNOWN,
        activityStatementAccepted = false,
        dailyUsageExceed = false
    )
}
