/*
 * Acts as the collector half of the hand-written map: it receives each upstream recipient list and
 * passes it downstream wrapped.
 */
package com.vallelix.viewmodel.recipients

import com.vallelix.module.data.model.domain.RecipientModel

import kotlinx.coroutines.flow.FlowCollector

/** Wraps each received recipient list in [MessageRecipientsListResult.ItemsLoaded]. */
class SubscribeToDataInlinedMapCollector(
    private val collector: FlowCollector<MessageRecipientsListResult.ItemsLoaded>
) : FlowCollector<List<RecipientModel>> {
    override suspend fun emit(value: List<RecipientModel>) {
        // Emits in the caller's coroutine without buffering, so the upstream suspends until the
        // downstream has handled each list.
        collector.emit(MessageRecipientsListResult.ItemsLoaded(value))
    }
}
