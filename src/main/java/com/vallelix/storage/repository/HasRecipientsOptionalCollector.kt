/*
 * Adapts a downstream collector so that each recipient map it receives is reduced to its messageId
 * entry and re-emitted as an Optional.
 */
package com.vallelix.storage.repository

import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.vallelix.module.data.model.domain.HasRecipientsModel
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.FlowCollector

internal class HasRecipientsOptionalCollector(
    private val collector: FlowCollector<Optional<HasRecipientsModel>>,
    private val messageId: String
) : FlowCollector<ConcurrentHashMap<String, HasRecipientsModel>> {
    override suspend fun emit(value: ConcurrentHashMap<String, HasRecipientsModel>) {
        val message = value[messageId]
        // A missing key, as in an empty map, emits None, so no map is skipped.
        collector.emit(message.toOptional())
    }
}
