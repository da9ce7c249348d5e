/*
 * Emits LoadingFinished after a short pause; the throwable is ignored, so the same happens whether
 * the flow completed normally or failed.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class ChatSettingsInteractorLoadHeaderClosure2 : suspend (FlowCollector<ChatSettingsResult>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ChatSettingsResult>, e: Throwable?) {
        // waits briefly before reporting that loading has finished
        delay(DELAY_BEFORE_LOADING)
        collector.emit(ChatSettingsResult.LoadingFinished)
    }

    private companion object {
        /**
         * Pause length in milliseconds, passed to delay.
         */
        const val DELAY_BEFORE_LOADING = 200L
    }
}
