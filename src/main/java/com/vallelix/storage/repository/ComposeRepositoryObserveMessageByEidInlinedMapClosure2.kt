/*
 * Narrows a cold flow of id-keyed recipient maps to the entry for one message, emitting an
 * Optional for each map.
 */
package com.vallelix.storage.repository

import com.gojuno.koptional.Optional
import com.vallelix.module.data.model.domain.HasRecipientsModel
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ComposeRepositoryObserveMessageByEidInlinedMapClosure2(
    private val upstream: Flow<ConcurrentHashMap<String, HasRecipientsModel>>,
    private val messageId: String
) : Flow<Optional<HasRecipientsModel>> {
    override suspend fun collect(collector: FlowCollector<Optional<HasRecipientsModel>>) {
        // Each collect call subscribes to upstream again, and HasRecipientsOptionalCollector
        // performs the lookup.
        upstream.collect(HasRecipientsOptionalCollector(collector, messageId))
    }
}
