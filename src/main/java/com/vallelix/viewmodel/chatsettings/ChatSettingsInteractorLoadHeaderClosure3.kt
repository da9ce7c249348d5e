/*
 * Reports a failure by emitting an Error that carries the throwable, followed by LoadingError.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.FlowCollector

internal class ChatSettingsInteractorLoadHeaderClosure3 : suspend (FlowCollector<ChatSettingsResult>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ChatSettingsResult>, e: Throwable) {
        collector.emit(ChatSettingsResult.Error(e))
        // Emitted second, so collectors see the cause before the loading-error state.
        collector.emit(ChatSettingsResult.LoadingError)
    }
}
