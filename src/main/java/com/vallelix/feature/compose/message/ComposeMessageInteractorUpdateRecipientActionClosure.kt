package com.vallelix.feature.compose.message

import com.vallelix.module.data.model.domain.RecipientModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Function type to process the [ComposeAction.UpdateRecipient] action and emit a mapped/created
 * [RecipientModel] down the flow.
 *
 * We check whether the recipient matches the network, and if so,
 * process the action accordingly, emitting the created [RecipientModel] down the flow.
 * Otherwise the action will be ignored.
 *
 * @param action [ComposeAction] used to create the [RecipientModel].
 * @param interactor used to create the [RecipientModel].
 * */
internal class ComposeMessageInteractorUpdateRecipientActionClosure(
    private val action: ComposeAction.UpdateRecipient,
    private val interactor: ComposeMessageInteractor,
) : suspend (FlowCollector<RecipientModel>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<RecipientModel>) {
        // When the recipient and network eids differ, this completes without emitting. Every
        // emission comes from updateNetwork.
        if (action.networkEid == action.recipientEid) {
            // emitAll forwards every value from updateNetwork in order and suspends until that
            // flow completes.
            collector.emitAll(interactor.updateNetwork(action))
        }
    }
}
