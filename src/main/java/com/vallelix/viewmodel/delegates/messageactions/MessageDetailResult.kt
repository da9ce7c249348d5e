/*
 * Lists the results that the message action delegates emit: navigation, errors, pin outcomes,
 * download and permission events, and report and block confirmations.
 */
package com.vallelix.viewmodel.delegates.messageactions

import com.vallelix.ui.navigation.NavigateTo
import com.vallelix.viewmodel.rx.Result

sealed class MessageDetailResult : Result {
    data class Navigation(val navigateTo: NavigateTo) : MessageDetailResult()
    data class Error(val error: Throwable) : MessageDetailResult()
    data class PinFinished(val pinResult: PinResult) : MessageDetailResult()
    object FileDownloadStarted : MessageDetailResult()
    object RequestStoragePermission : MessageDetailResult()
    object MessageReported : MessageDetailResult()
    object UserReported : MessageDetailResult()
    object UserBlocked : MessageDetailResult()

    /**
     * Each value maps to its own text in getPinResultMessage.
     */
    enum class PinResult { PINNED, UNPINNED, PIN_FAILED, UNPIN_FAILED }
}
