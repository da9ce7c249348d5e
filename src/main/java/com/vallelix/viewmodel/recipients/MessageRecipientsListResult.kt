/*
 * Defines the results that the view model's reducer folds into the recipients screen state.
 */
package com.vallelix.viewmodel.recipients

import com.vallelix.module.data.model.domain.RecipientModel

/**
 * Because the class is sealed, the reducer's when covers all five cases without an else, and any
 * new subclass must be handled there.
 */
sealed class MessageRecipientsListResult {
    object LoadingStarted : MessageRecipientsListResult()
    object LoadingFinished : MessageRecipientsListResult()
    data class Error(val error: Throwable) : MessageRecipientsListResult()
    data class HasMoreChanged(val hasMore: Boolean) : MessageRecipientsListResult()
    data class ItemsLoaded(val items: List<RecipientModel>) : MessageRecipientsListResult()
}
