/*
 * Adapts a downstream collector so that each message map it receives is reduced to its messageId
 * entry and re-emitted as an Optional.
 */
package com.vallelix.storage.repository

import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.vallelix.module.data.model.domain.MessageModel
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.FlowCollector

internal class MessageOptionalCollector(
    private val collector: FlowCollector<Optional<MessageModel>>,
    private val messageId: String
) : FlowCollector<ConcurrentHashMap<String, MessageModel>> {
    override suspend fun emit(value: ConcurrentHashMap<String, MessageModel>) {
        val message = value[messageId]
        // An absent message becomes None and a present one becomes Some.
        collector.emit(message.toOptional())
    }
}
