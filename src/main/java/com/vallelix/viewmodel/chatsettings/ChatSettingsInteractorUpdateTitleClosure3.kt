/*
 * Reports a failure as two results in fixed order: Error carrying the throwable, then
 * LoadingError.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.FlowCollector

internal class ChatSettingsInteractorUpdateTitleClosure3 :
        suspend (FlowCollector<ChatSettingsResult>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ChatSettingsResult>, throwable: Throwable) {
        collector.emit(ChatSettingsResult.Error(throwable))
        // Comes after Error, so collectors see the cause before the loading state changes.
        collector.emit(ChatSettingsResult.LoadingError)
    }
}
