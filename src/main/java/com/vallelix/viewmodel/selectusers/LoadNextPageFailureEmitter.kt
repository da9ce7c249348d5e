/*
 * Reports a failed load by emitting LoadingFailed, then Error carrying the cause.
 */
package com.vallelix.viewmodel.selectusers

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<SelectUsersResult>.emitLoadingFailedAndError(e: Throwable) {
    emit(SelectUsersResult.LoadingFailed)
    emit(SelectUsersResult.Error(e))
}
