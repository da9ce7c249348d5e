/*
 * Drives the message recipients list. Public calls post actions, and stateReducer folds each
 * emitted result into MessageRecipientsListState. init posts SubscribeToData and then LoadData at
 * offset 0. loadData reloads from offset 0, and loadMore requests the given offset. Items change
 * only on ItemsLoaded.
 */
package com.vallelix.viewmodel.recipients

import com.vallelix.module.data.model.domain.RecipientModel
import com.vallelix.ui.models.RecipientItemUiModel
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot

class MessageRecipientsListViewModel @javax.inject.Inject constructor(
    interactor: MessageRecipientsListInteractor
) : CoViewModel<MessageRecipientsListAction, MessageRecipientsListResult, MessageRecipientsListState>(interactor) {

    /**
     * Makes later init calls post nothing. The flag is never reset, so an init with different eids
     * is ignored.
     */
    private var isInitialized = false

    /**
     * This is a getter, so every access builds a new default state.
     */
    override val defaultState: MessageRecipientsListState
        get() = MessageRecipientsListState(
            items = emptyList(),
            isLoading = false,
            isLastPage = false,
            error = OneShot.empty()
        )

    override fun stateReducer(): (MessageRecipientsListState, MessageRecipientsListResult) -> MessageRecipientsListState =
        { prevState: MessageRecipientsListState, result: MessageRecipientsListResult ->
            when (result) {
                MessageRecipientsListResult.LoadingStarted -> prevState.copy(isLoading = true)
                MessageRecipientsListResult.LoadingFinished -> prevState.copy(isLoading = false)
                is MessageRecipientsListResult.Error -> prevState.copy(isLoading = false, error = OneShot(result.error))
                is MessageRecipientsListResult.HasMoreChanged -> prevState.copy(isLastPage = !result.hasMore)
                is MessageRecipientsListResult.ItemsLoaded -> prevState.copy(items = result.items.map { it.toUiModel() })
            }
        }

    fun init(networkEid: String, messageEid: String) {
        if (isInitialized) return
        isInitialized = true
        postAction(MessageRecipientsListAction.SubscribeToData(networkEid, messageEid))
        postAction(MessageRecipientsListAction.LoadData(networkEid, messageEid, 0))
    }

    fun loadData(networkEid: String, messageEid: String) {
        postAction(MessageRecipientsListAction.LoadData(networkEid, messageEid, 0))
    }

    fun loadMore(networkEid: String, messageEid: String, offset: Int) {
        postAction(MessageRecipientsListAction.LoadData(networkEid, messageEid, offset))
    }
}

/**
 * The arguments are passed by position, so their order must match the parameter order of
 * RecipientItemUiModel.
 */
fun RecipientModel.toUiModel() = RecipientItemUiModel(
    eid,
    thumbnailUrl,
    name,
    type
)
