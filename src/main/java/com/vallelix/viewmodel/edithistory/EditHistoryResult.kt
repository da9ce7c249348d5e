/*
 * Results the edit-history interactor emits: three loading-status markers and the loaded list of
 * messages.
 */
package com.vallelix.viewmodel.edithistory

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.viewmodel.rx.Result

sealed class EditHistoryResult : Result {
    object LoadingStarted : EditHistoryResult()

    object LoadingFinished : EditHistoryResult()

    object LoadingFailed : EditHistoryResult()

    data class DataLoaded(val messages: List<MessageModel>) : EditHistoryResult()
}
