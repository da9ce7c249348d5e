package com.vallelix.viewmodel.selectusers

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Suspends at least 200 ms before LoadingFinished reaches the collector.
 */
internal suspend fun FlowCollector<SelectUsersResult>.emitLoadingFinished() {
    // Short pause before reporting that loading has finished.
    delay(200)
    emit(SelectUsersResult.LoadingFinished)
}
