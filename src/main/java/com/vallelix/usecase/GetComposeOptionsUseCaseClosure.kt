/*
 * Turns each list of recipient groups into compose options. A permission counts when any group in
 * the list grants it. A private message is offered whenever getComposeOptions finds the network
 * permission.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.domain.RecipientGroupModel
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The options on the network timeline: what any of the recipient groups lets the user post. */
class GetComposeOptionsUseCaseClosure(
    private val recipientGroups: Flow<List<*>>,
    private val network: NetworkResponse,
    private val hasPollPerm: AtomicReference<Boolean?>,
    private val hasUpdatePerm: AtomicReference<Boolean?>,
    private val hasNewsPerm: AtomicReference<Boolean?>,
    private val useCase: GetComposeOptionsUseCase,
) : Flow<List<ComposeOption>> {
    override suspend fun collect(collector: FlowCollector<List<ComposeOption>>) {
        // Items that aren't RecipientGroupModel are dropped, and a group without metadata grants
        // nothing. An empty list therefore yields at most the private message option.
        recipientGroups.collect { groups ->
            val permissions = groups.filterIsInstance<RecipientGroupModel>().map { it.endUserMetadata?.permissions.orEmpty() }
            // The references are overwritten on each emission, so they always hold the permissions
            // of the latest list.
            hasPollPerm.set(permissions.any { it.contains("post_poll") })
            hasUpdatePerm.set(permissions.any { it.contains("post_message") })
            hasNewsPerm.set(permissions.any { it.contains("post_news") })
            collector.emit(
                useCase.getComposeOptions(network, hasPollPerm.get() == true, hasUpdatePerm.get() == true, hasNewsPerm.get() == true, true)
            )
        }
    }
}
