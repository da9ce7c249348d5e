/*
 * Wraps a flow of nullable recipient groups. For each group it builds a RecipientModel from eid,
 * type, name, parent name and the single-recipient flag, stores it on the view model, and then
 * emits Unit downstream.
 */
package com.vallelix.feature.compose.news

import com.vallelix.module.data.model.domain.RecipientGroupModel
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

// Stores each received recipient group as the current recipient.
@OptIn(InternalCoroutinesApi::class)
internal class ComposeNewsViewModelInitializeInvokeSuspendInlinedMapClosure1x1(
    private val recipients: Flow<RecipientGroupModel?>,
    private val viewModel: ComposeNewsViewModel,
    private val isSingleRecipient: Boolean,
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        recipients.collect {
            // A null group throws NullPointerException here, which ends collection and propagates
            // out of collect.
            val group = it!!
            viewModel.recipient = RecipientModel(
                group.eid,
                group.type,
                group.name,
                group.parent?.name,
                isSingleRecipient,
            )
            // Emitted only after recipient is assigned, so downstream steps always see the new
            // value.
            collector.emit(Unit)
        }
    }
}
