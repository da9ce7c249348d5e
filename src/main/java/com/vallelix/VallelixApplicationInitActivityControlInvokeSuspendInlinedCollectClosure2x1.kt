/*
 * Passes each LockoutModel from the upstream flow to the application's handleLockout, and emit
 * does not return until that call does.
 */
package com.vallelix

import com.vallelix.feature.activitycontrol.usecase.LockoutModel
import kotlinx.coroutines.flow.FlowCollector

class VallelixApplicationInitActivityControlInvokeSuspendInlinedCollectClosure2x1(
    private val app: VallelixApplication,
) : FlowCollector<LockoutModel> {
    override suspend fun emit(value: LockoutModel) = app.handleLockout(value)
}
