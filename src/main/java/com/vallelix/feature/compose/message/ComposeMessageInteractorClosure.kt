/*
 * Maps a flow of messages to a nullable comments-enabled flag through CommentsEnabledCollector,
 * and re-collects the source every time this flow is collected.
 */
package com.vallelix.feature.compose.message

import com.vallelix.module.data.model.domain.MessageModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("FlowWithoutFlowOn")
class ComposeMessageInteractorClosure(
    private val source: Flow<MessageModel?>,
) : Flow<Boolean?> {

    override suspend fun collect(collector: FlowCollector<Boolean?>) =
        source.collect(CommentsEnabledCollector(collector))
}
