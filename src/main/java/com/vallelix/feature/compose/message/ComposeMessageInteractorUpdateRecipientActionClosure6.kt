/*
 * Has the shape of a flow catch handler: each thrown error is logged as a warning tagged
 * updateRecipientProcessor, and nothing is emitted or rethrown.
 */
package com.vallelix.feature.compose.message

import com.vallelix.util.Logger

import kotlinx.coroutines.flow.FlowCollector

internal class ComposeMessageInteractorUpdateRecipientActionClosure6 :
    suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        Logger.reportWarning(
            "updateRecipientProcessor",
            throwable = e
        )
    }
}
