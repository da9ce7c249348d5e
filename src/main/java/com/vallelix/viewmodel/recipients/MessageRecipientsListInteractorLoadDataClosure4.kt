/*
 * Supplies an error step with the shape of the Flow.catch action, which turns a thrown failure
 * into an emitted result.
 */
package com.vallelix.viewmodel.recipients

import kotlinx.coroutines.flow.FlowCollector

/** Emits a caught failure as [MessageRecipientsListResult.Error]. */
internal class MessageRecipientsListInteractorLoadDataClosure4 :
    suspend (FlowCollector<MessageRecipientsListResult>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<MessageRecipientsListResult>, error: Throwable) {
        // The throwable is wrapped rather than rethrown, so the reducer receives it as a value.
        collector.emit(MessageRecipientsListResult.Error(error))
    }
}
