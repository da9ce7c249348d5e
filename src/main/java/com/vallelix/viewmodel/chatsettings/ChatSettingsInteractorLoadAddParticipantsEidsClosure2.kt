/*
 * Wraps a caught throwable in a single Error result and emits it to the collector.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.FlowCollector

internal class ChatSettingsInteractorLoadAddParticipantsEidsClosure2 {
    suspend operator fun invoke(collector: FlowCollector<ChatSettingsResult>, e: Throwable) {
        collector.emit(ChatSettingsResult.Error(e))
    }
}
