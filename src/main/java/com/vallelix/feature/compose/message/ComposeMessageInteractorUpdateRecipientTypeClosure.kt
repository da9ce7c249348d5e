/*
 * Turns one UpdateRecipient action into a single RecipientModel, built from the action's eid, type
 * and name, and emits it from a flow body.
 */
package com.vallelix.feature.compose.message

import com.vallelix.module.data.model.domain.RecipientModel

import kotlinx.coroutines.flow.FlowCollector

internal class ComposeMessageInteractorUpdateRecipientTypeClosure(
    private val action: ComposeAction.UpdateRecipient
) : suspend (FlowCollector<RecipientModel>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<RecipientModel>) {
        // With a null type nothing is emitted, so the flow completes empty.
        if (action.recipientType != null) {
            collector.emit(
                RecipientModel(
                    eid = action.recipientEid,
                    type = action.recipientType,
                    name = action.recipientName
                )
            )
        }
    }
}
