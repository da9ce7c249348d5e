/*
 * Produces compose option lists from an upstream flow of permission strings. Each collection wraps
 * the downstream collector in a new ComposeOptionsCollector yet passes the same four references,
 * so every collection writes the same shared state and the latest string processed decides their
 * values.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.api.response.NetworkResponse
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ComposeOptionsFlow(
    private val flow: Flow<String>,
    private val hasUpdatePerm: AtomicReference<Boolean?>,
    private val hasPollPerm: AtomicReference<Boolean?>,
    private val hasNewsPerm: AtomicReference<Boolean?>,
    private val hasStartChatPerm: AtomicReference<Boolean?>,
    private val useCase: GetComposeOptionsUseCase,
    private val network: NetworkResponse,
) : Flow<List<ComposeOption>> {

    override suspend fun collect(collector: FlowCollector<List<ComposeOption>>) {
        flow.collect(
            ComposeOptionsCollector(
                collector,
                hasUpdatePerm,
                hasPollPerm,
                hasNewsPerm,
                hasStartChatPerm,
                useCase,
                network,
            )
        )
    }
}
