/*
 * Narrows a cold flow of id-keyed conversation maps to the entry for one message, emitting an
 * Optional for each map.
 */
package com.vallelix.storage.repository

import com.gojuno.koptional.Optional
import com.vallelix.module.data.model.domain.HasConversationModel
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ComposeRepositoryObserveMessageByEidInlinedMapClosure5(
    private val upstream: Flow<ConcurrentHashMap<String, HasConversationModel>>,
    private val messageId: String
) : Flow<Optional<HasConversationModel>> {
    override suspend fun collect(collector: FlowCollector<Optional<HasConversationModel>>) {
        // Each collect call subscribes to upstream again, and HasConversationOptionalCollector
        // performs the lookup and forwarding.
        upstream.collect(HasConversationOptionalCollector(collector, messageId))
    }
}
