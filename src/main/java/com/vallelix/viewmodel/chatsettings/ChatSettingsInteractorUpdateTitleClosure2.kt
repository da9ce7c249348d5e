/*
 * Emits LoadingFinished whatever the throwable is, so loading ends the same way on success and on
 * failure.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.FlowCollector

internal class ChatSettingsInteractorUpdateTitleClosure2 :
        suspend (FlowCollector<ChatSettingsResult>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ChatSettingsResult>, throwable: Throwable?) {
        collector.emit(ChatSettingsResult.LoadingFinished)
    }
}
