/*
 * Wraps an upstream flow of pairs into a flow of compose results. Each collect re-collects the
 * upstream through a new DefaultRecipientCollector bound to the interactor and poll, which handles
 * every pair as it arrives.
 */
package com.vallelix.feature.compose.poll

import com.vallelix.module.data.model.domain.RecipientGroupModel
import com.vallelix.storage.repository.poll.ComposePollModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ComposePollInteractorLoadDefaultRecipientInvokeSuspendInlinedMapClosure1x1(
    private val upstream: Flow<Pair<RecipientGroupModel?, *>>,
    private val interactor: ComposePollInteractor,
    private val poll: ComposePollModel,
) : Flow<ComposeResult> {
    override suspend fun collect(collector: FlowCollector<ComposeResult>) {
        upstream.collect(
            DefaultRecipientCollector(
                collector = collector,
                interactor = interactor,
                poll = poll,
            ),
        )
    }
}
