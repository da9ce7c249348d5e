/*
 * Results of the message composer, each a change for the screen: a loaded draft, URL metadata
 * loading, mention suggestions, sending, an upload failure and visibility.
 */
package com.vallelix.feature.compose.message

import com.vallelix.module.data.model.domain.ComposeMessageModel
import com.vallelix.module.data.model.domain.UploadModel
import com.vallelix.module.data.model.domain.UserModel

sealed class ComposeResult : FlowMVIOnFlowResult<ComposeResult> {
    data class MessageLoaded(val message: ComposeMessageModel) : ComposeResult()
    data class UrlMetaLoadingStarted(val showEmbedPlaceholder: Boolean) : ComposeResult()
    object UrlMetaFinished : ComposeResult()
    /**
     * start and end mark a range in the text alongside the users found.
     */
    data class SuggestionsLoaded(val users: List<UserModel>, val start: Int, val end: Int) : ComposeResult()
    object ClearSuggestions : ComposeResult()
    object SendStarted : ComposeResult()
    data class SendFailed(val error: Throwable) : ComposeResult()
    object SendFinished : ComposeResult()
    data class UploadFailed(val upload: UploadModel) : ComposeResult()
    data class ShowUIChanged(val isShow: Boolean) : ComposeResult()
}
