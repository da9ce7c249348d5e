/*
 * Waits briefly, then emits one triple built from the CheckUrl action: the message id, the URL
 * found in its text, and the message type.
 */
package com.vallelix.feature.compose.message

import com.vallelix.module.data.model.domain.MessageModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class ComposeMessageInteractorCheckUrlClosure(
    private val action: ComposeAction.CheckUrl
) : suspend (FlowCollector<Triple<String, String?, MessageModel.Type>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Triple<String, String?, MessageModel.Type>>) {
        // The pause runs before findUrl, so nothing is emitted during it.
        delay(300)
        // The middle value is nullable, meaning the text may contain no URL.
        collector.emit(Triple(action.messageEid, ComposeMessageInteractor.findUrl(action.text), action.messageType))
    }
}
