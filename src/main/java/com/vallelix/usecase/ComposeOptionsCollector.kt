/*
 * Turns each permission string into a list of compose options: substring checks record which of
 * four markers appear, store the results in references shared with the caller, and the use case
 * builds the options from them.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.api.response.NetworkResponse
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.FlowCollector

class ComposeOptionsCollector(
    private val collector: FlowCollector<List<ComposeOption>>,
    private val hasUpdatePerm: AtomicReference<Boolean?>,
    private val hasPollPerm: AtomicReference<Boolean?>,
    private val hasNewsPerm: AtomicReference<Boolean?>,
    private val hasStartChatPerm: AtomicReference<Boolean?>,
    private val useCase: GetComposeOptionsUseCase,
    private val network: NetworkResponse,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        hasUpdatePerm.set(value.contains("post_message"))
        hasPollPerm.set(value.contains("post_poll"))
        hasNewsPerm.set(value.contains("post_news"))
        hasStartChatPerm.set(value.contains("START_CHAT"))
        // Null reads as false; the arguments go poll, update, news, chat, so
        // "post_messageSTART_CHAT" passes false, true, false, true.
        collector.emit(
            useCase.getComposeOptions(
                network,
                hasPollPerm.get() == true,
                hasUpdatePerm.get() == true,
                hasNewsPerm.get() == true,
                hasStartChatPerm.get() == true,
            )
        )
    }
}
