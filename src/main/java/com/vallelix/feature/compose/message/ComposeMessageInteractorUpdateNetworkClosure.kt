package com.vallelix.feature.compose.message

import com.vallelix.module.data.model.domain.RecipientGroupModel
import com.vallelix.module.data.model.domain.RecipientModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull

/**
 * Function type to process the [ComposeAction.UpdateRecipient] action and emit a mapped/created
 * network [RecipientModel] down the flow.
 *
 * If the action asks to find a default, the default [RecipientGroupModel] of the specified network
 * is fetched, and if there is one, a [RecipientModel] is created from it.
 * If no default group is found, nothing is emitted.
 *
 * Otherwise a network [RecipientModel] is created from the action's network.
 *
 * If the default recipient was found or network recipient was already selected (based on the action's properties),
 * then and only then the new [RecipientModel] will be emitted down the flow.
 * */
internal class ComposeMessageInteractorUpdateNetworkClosure(
    private val action: ComposeAction.UpdateRecipient,
    private val interactor: ComposeMessageInteractor,
) : suspend (FlowCollector<RecipientModel>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<RecipientModel>) {
        val model = if (action.shouldFindDefault) {
            // Only the first emission of the use case is read. An empty flow or a null `first`
            // leaves the model null, so nothing is emitted.
            interactor.loadDefaultRecipientUseCase.executeCo(action.networkEid, action.messageType)
                .firstOrNull()
                ?.first
                ?.let {
                    // Type codes that match no RecipientModel.Type fall back to NETWORK instead of
                    // failing.
                    RecipientModel(
                        eid = it.eid,
                        name = if (it.type == RecipientModel.Type.NETWORK.type) {
                            // Network-type groups show the provided network name rather than their
                            // own stored name.
                            interactor.stringProvider.networkRecipientName
                        } else {
                            it.name
                        },
                        type = RecipientModel.Type.values().firstOrNull { type ->
                            it.type == type.type
                        } ?: RecipientModel.Type.NETWORK,
                    )
                }
        } else {
            // Without a default lookup, the action's network eid is used directly, so a recipient
            // is always emitted.
            RecipientModel(
                eid = action.networkEid,
                name = interactor.stringProvider.networkRecipientName,
                type = RecipientModel.Type.NETWORK,
            )
        }
        model?.let { collector.emit(it) }
    }
}
