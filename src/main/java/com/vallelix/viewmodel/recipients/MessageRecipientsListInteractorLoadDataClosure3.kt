/*
 * Supplies the completion step of the recipients loading flow as a suspend function object whose
 * shape matches the action of Flow.onCompletion.
 */
package com.vallelix.viewmodel.recipients

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/** On completion of loading, waits briefly and then emits [MessageRecipientsListResult.LoadingFinished]. */
internal class MessageRecipientsListInteractorLoadDataClosure3 :
    suspend (FlowCollector<MessageRecipientsListResult>, Throwable?) -> Unit {
    /**
     * The cause is never read, so the same result follows success and failure alike.
     */
    override suspend fun invoke(collector: FlowCollector<MessageRecipientsListResult>, cause: Throwable?) {
        delay(200)
        collector.emit(MessageRecipientsListResult.LoadingFinished)
    }
}
