/*
 * Narrows a cold flow of id-keyed attachment maps to the entry for one message, emitting an
 * Optional for each map.
 */
package com.vallelix.storage.repository

import com.gojuno.koptional.Optional
import com.vallelix.module.data.model.domain.HasAttachmentsModel
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ComposeRepositoryObserveMessageByEidInlinedMapClosure3(
    private val upstream: Flow<ConcurrentHashMap<String, HasAttachmentsModel>>,
    private val messageId: String
) : Flow<Optional<HasAttachmentsModel>> {
    override suspend fun collect(collector: FlowCollector<Optional<HasAttachmentsModel>>) {
        // Each collect call subscribes to upstream again, and HasAttachmentsOptionalCollector
        // performs the lookup and forwarding.
        upstream.collect(HasAttachmentsOptionalCollector(collector, messageId))
    }
}
