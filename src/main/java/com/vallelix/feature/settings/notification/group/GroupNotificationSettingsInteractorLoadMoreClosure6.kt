/*
 * Suspends for a fixed pause, then emits a single loading-end result to the given collector.
 */
package com.vallelix.feature.settings.notification.group

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

// Waits 200 ms, then emits LoadingFinished
internal class GroupNotificationSettingsInteractorLoadMoreClosure6 :
    suspend (FlowCollector<GroupNotificationSettingsResult>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<GroupNotificationSettingsResult>) {
        // delay is cancellable, so if the collecting coroutine is cancelled within these 200 ms,
        // LoadingFinished is never emitted.
        delay(200L)
        collector.emit(GroupNotificationSettingsResult.LoadingFinished)
    }
}
