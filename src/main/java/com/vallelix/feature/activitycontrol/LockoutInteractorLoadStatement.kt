/*
 * Each function wraps a closure object in a cold flow. When the flow is collected, the closure
 * runs with the flow's collector; the failure variant also passes on the throwable.
 */
package com.vallelix.feature.activitycontrol

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// The results LockoutInteractor.loadStatement emits around the request: loading started, loading finished, failure.

internal fun LockoutInteractor.loadingStarted(): Flow<LockoutResult> =
    flow { LockoutInteractorLoadStatementClosure2().invoke(this) }

internal fun LockoutInteractor.loadingFinished(): Flow<LockoutResult> =
    flow { LockoutInteractorLoadStatementClosure3().invoke(this, null) }

internal fun LockoutInteractor.unableToLoadStatement(throwable: Throwable): Flow<LockoutResult> =
    flow { LockoutInteractorLoadStatementClosure4().invoke(this, throwable) }
