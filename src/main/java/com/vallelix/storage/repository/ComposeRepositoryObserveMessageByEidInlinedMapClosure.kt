/*
 * Narrows a cold flow of id-keyed message maps to one message, emitting an Optional for each map.
 */
package com.vallelix.storage.repository

import com.gojuno.koptional.Optional
import com.vallelix.module.data.model.domain.MessageModel
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ComposeRepositoryObserveMessageByEidInlinedMapClosure(
    private val upstream: Flow<ConcurrentHashMap<String, MessageModel>>,
    private val messageId: String
) : Flow<Optional<MessageModel>> {
    override suspend fun collect(collector: FlowCollector<Optional<MessageModel>>) {
        // Upstream is collected anew on each call, and MessageOptionalCollector does the lookup
        // and forwarding.
        upstream.collect(MessageOptionalCollector(collector, messageId))
    }
}
