/*
 * Wraps the given throwable in an Error result and emits only that.
 */
package com.vallelix.viewmodel.selectusers

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<SelectUsersResult>.emitPreselectUsersError(e: Throwable) {
    emit(SelectUsersResult.Error(e))
}
