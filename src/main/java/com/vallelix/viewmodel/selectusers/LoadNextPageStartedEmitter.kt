/*
 * Emits the single LoadingStarted result to the collector.
 */
package com.vallelix.viewmodel.selectusers

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<SelectUsersResult>.emitLoadingStarted() {
    emit(SelectUsersResult.LoadingStarted)
}
