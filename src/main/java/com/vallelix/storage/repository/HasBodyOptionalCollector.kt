/*
 * Adapts a downstream collector so that each body map it receives is reduced to its messageId
 * entry and re-emitted as an Optional.
 */
package com.vallelix.storage.repository

import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.vallelix.module.data.model.domain.HasBodyModel
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.FlowCollector

internal class HasBodyOptionalCollector(
    private val collector: FlowCollector<Optional<HasBodyModel>>,
    private val messageId: String
) : FlowCollector<ConcurrentHashMap<String, HasBodyModel>> {
    override suspend fun emit(value: ConcurrentHashMap<String, HasBodyModel>) {
        val message = value[messageId]
        // An absent entry becomes None and a present one becomes Some.
        collector.emit(message.toOptional())
    }
}
