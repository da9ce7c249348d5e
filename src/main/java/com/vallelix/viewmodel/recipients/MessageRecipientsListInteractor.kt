/*
 * Turns a stream of recipient-list actions into results for the view layer. Subscribe actions
 * watch the stored recipients of a message and report each list as ItemsLoaded. Load actions run
 * the fetch use case and report loading state and whether more pages remain. Both paths run side
 * by side, so a load never cuts off the subscription.
 */
package com.vallelix.viewmodel.recipients

import com.vallelix.storage.repository.RecipientsRepository
import com.vallelix.usecase.GetMessageRecipientsUseCase
import com.vallelix.viewmodel.rx.CoInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

class MessageRecipientsListInteractor @javax.inject.Inject constructor(
    private val getMessageRecipientsUseCase: GetMessageRecipientsUseCase,
    private val recipientsRepository: RecipientsRepository
) : CoInteractor<MessageRecipientsListAction, MessageRecipientsListResult> {

    /**
     * transformLatest cancels the flow of the previous action of the same type, so a second
     * LoadData stops the first fetch.
     */
    override fun actionProcessor(action: Flow<MessageRecipientsListAction>) = merge(
        action.filterIsInstance<MessageRecipientsListAction.SubscribeToData>().transformLatest { emitAll(subscribeToData(it)) },
        action.filterIsInstance<MessageRecipientsListAction.LoadData>().transformLatest { emitAll(loadData(it)) }
    )

    private fun subscribeToData(data: MessageRecipientsListAction.SubscribeToData) = recipientsRepository
        .getMessageRecipientsFlow(data.messageEid)
        .map { result ->
            MessageRecipientsListResult.ItemsLoaded(result)
        }

    private fun loadData(data: MessageRecipientsListAction.LoadData) = getMessageRecipientsUseCase
        .execute(data.networkEid, data.messageEid, data.offset)
        .map<Boolean, MessageRecipientsListResult> { MessageRecipientsListResult.HasMoreChanged(it) }
        .onStart { emit(MessageRecipientsListResult.LoadingStarted) }
        .onCompletion { emit(MessageRecipientsListResult.LoadingFinished) }
        .catch { error ->
            emitAll(
                flowOf(
                    MessageRecipientsListResult.HasMoreChanged(hasMore = false),
                    MessageRecipientsListResult.Error(error)
                )
            )
        }
}
