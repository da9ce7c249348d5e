/*
 * For each recipient received, saves a copy of the poll carrying that recipient under the poll's
 * eid, then emits a Recipient result holding the group's name.
 */
package com.vallelix.feature.compose.poll

import com.vallelix.module.data.model.domain.RecipientGroupModel
import com.vallelix.storage.repository.poll.ComposePollModel

import kotlinx.coroutines.flow.FlowCollector

class RecipientCollector(
    private val collector: FlowCollector<ComposeResult.Recipient>,
    private val interactor: ComposePollInteractor,
    private val poll: ComposePollModel,
) : FlowCollector<RecipientGroupModel?> {
    override suspend fun emit(value: RecipientGroupModel?) {
        interactor.composePollRepository.save(poll.eid, poll.copy(recipient = value))
        collector.emit(ComposeResult.Recipient(value!!.name))
    }
}
