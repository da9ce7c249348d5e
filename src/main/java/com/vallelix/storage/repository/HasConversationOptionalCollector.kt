/*
 * Adapts a downstream collector so that each conversation map it receives is reduced to its
 * messageId entry and re-emitted as an Optional.
 */
package com.vallelix.storage.repository

import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.vallelix.module.data.model.domain.HasConversationModel
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.FlowCollector

internal class HasConversationOptionalCollector(
    private val collector: FlowCollector<Optional<HasConversationModel>>,
    private val messageId: String
) : FlowCollector<ConcurrentHashMap<String, HasConversationModel>> {
    override suspend fun emit(value: ConcurrentHashMap<String, HasConversationModel>) {
        val message = value[messageId]
        // A missing key emits None rather than being dropped, so each map yields one emission.
        collector.emit(message.toOptional())
    }
}
