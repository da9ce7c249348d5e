/*
 * Adapts a downstream collector so that each attachment map it receives is reduced to its
 * messageId entry and re-emitted as an Optional.
 */
package com.vallelix.storage.repository

import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.vallelix.module.data.model.domain.HasAttachmentsModel
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.FlowCollector

internal class HasAttachmentsOptionalCollector(
    private val collector: FlowCollector<Optional<HasAttachmentsModel>>,
    private val messageId: String
) : FlowCollector<ConcurrentHashMap<String, HasAttachmentsModel>> {
    override suspend fun emit(value: ConcurrentHashMap<String, HasAttachmentsModel>) {
        val message = value[messageId]
        // A missing key, as in an empty map, emits None instead of being skipped.
        collector.emit(message.toOptional())
    }
}
