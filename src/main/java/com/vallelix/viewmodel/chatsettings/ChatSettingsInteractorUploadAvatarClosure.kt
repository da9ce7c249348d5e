/*
 * Emits exactly one LoadingStarted result to the collector it receives and does nothing else.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.FlowCollector

internal class ChatSettingsInteractorUploadAvatarClosure :
        suspend (FlowCollector<ChatSettingsResult>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ChatSettingsResult>) {
        collector.emit(ChatSettingsResult.LoadingStarted)
    }
}
