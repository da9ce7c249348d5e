/*
 * Handles each pair from the default recipient flow, using only its first element.
 */
package com.vallelix.feature.compose.poll

import com.vallelix.module.data.model.domain.RecipientGroupModel
import com.vallelix.storage.repository.poll.ComposePollModel

import kotlinx.coroutines.flow.FlowCollector

class DefaultRecipientCollector(
    private val collector: FlowCollector<ComposeResult>,
    private val interactor: ComposePollInteractor,
    private val poll: ComposePollModel,
) : FlowCollector<Pair<RecipientGroupModel?, *>> {
    override suspend fun emit(value: Pair<RecipientGroupModel?, *>) {
        val defaultRecipient = value.first
        // No default recipient: report failure and leave the stored poll unchanged.
        if (defaultRecipient == null) {
            collector.emit(ComposeResult.LoadRecipientFailed)
        } else {
            // Saved before emitting, so the stored draft already holds the recipient when
            // DefaultRecipient reaches downstream.
            interactor.composePollRepository.save(poll.eid, poll.copy(recipient = defaultRecipient))
            collector.emit(ComposeResult.DefaultRecipient(defaultRecipient))
        }
    }
}
