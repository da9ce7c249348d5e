/*
 * Wraps an upstream flow of optional recipient groups into a flow of Recipient results. Each
 * collect re-collects the upstream through a new RecipientCollector bound to the interactor and
 * poll, which saves and emits per value.
 */
package com.vallelix.feature.compose.poll

import com.vallelix.module.data.model.domain.RecipientGroupModel
import com.vallelix.storage.repository.poll.ComposePollModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ComposePollInteractorLoadRecipientInvokeSuspendInlinedMapClosure1x1(
    private val upstream: Flow<RecipientGroupModel?>,
    private val interactor: ComposePollInteractor,
    private val poll: ComposePollModel,
) : Flow<ComposeResult.Recipient> {
    override suspend fun collect(collector: FlowCollector<ComposeResult.Recipient>) {
        upstream.collect(
            RecipientCollector(
                collector = collector,
                interactor = interactor,
                poll = poll,
            ),
        )
    }
}
