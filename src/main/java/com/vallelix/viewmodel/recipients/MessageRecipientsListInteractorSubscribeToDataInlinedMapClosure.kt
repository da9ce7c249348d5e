/*
 * Hand-written equivalent of upstream.map { ItemsLoaded(it) }: a cold Flow whose every collect
 * collects the upstream and forwards each list through SubscribeToDataInlinedMapCollector.
 */
package com.vallelix.viewmodel.recipients

import com.vallelix.module.data.model.domain.RecipientModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps the upstream recipient lists to [MessageRecipientsListResult.ItemsLoaded]. */
class MessageRecipientsListInteractorSubscribeToDataInlinedMapClosure(
    private val upstream: Flow<List<RecipientModel>>
) : Flow<MessageRecipientsListResult.ItemsLoaded> {
    override suspend fun collect(collector: FlowCollector<MessageRecipientsListResult.ItemsLoaded>) {
        // Nothing runs until collect is called, and each collector starts its own upstream
        // collection.
        upstream.collect(SubscribeToDataInlinedMapCollector(collector))
    }
}
