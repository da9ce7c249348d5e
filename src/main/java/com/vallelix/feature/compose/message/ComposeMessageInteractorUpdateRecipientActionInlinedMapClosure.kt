package com.vallelix.feature.compose.message

import com.vallelix.module.data.model.domain.RecipientModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow wrapper that saves every recipient model created for a [ComposeAction.UpdateRecipient] action
 * and maps it into a [Unit] 'void'.
 * */
class ComposeMessageInteractorUpdateRecipientActionInlinedMapClosure(
    private val flow: Flow<RecipientModel>,
    private val interactor: ComposeMessageInteractor,
    private val action: ComposeAction.UpdateRecipient,
) : Flow<Unit> {

    /**
     * Each recipient is saved under the action's message eid before its Unit is emitted. If saving
     * throws, no Unit follows and collection stops.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) =
        flow.collect { value ->
            interactor.composeRepository.saveRecipient(action.messageEid, value)
            collector.emit(Unit)
        }
}
