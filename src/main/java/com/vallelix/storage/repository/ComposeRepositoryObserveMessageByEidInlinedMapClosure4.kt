/*
 * Narrows a cold flow of id-keyed body maps to one message's entry, emitting an Optional for each
 * map.
 */
package com.vallelix.storage.repository

import com.gojuno.koptional.Optional
import com.vallelix.module.data.model.domain.HasBodyModel
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ComposeRepositoryObserveMessageByEidInlinedMapClosure4(
    private val upstream: Flow<ConcurrentHashMap<String, HasBodyModel>>,
    private val messageId: String
) : Flow<Optional<HasBodyModel>> {
    override suspend fun collect(collector: FlowCollector<Optional<HasBodyModel>>) {
        // Each collect call subscribes to upstream again, and HasBodyOptionalCollector performs
        // the lookup.
        upstream.collect(HasBodyOptionalCollector(collector, messageId))
    }
}
