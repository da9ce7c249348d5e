/*
 * Turns each user list from the source into ComposeResult.SuggestionsLoaded through
 * SuggestionsLoadedCollector.
 */
package com.vallelix.feature.compose.message

import com.vallelix.module.data.model.domain.UserModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("FlowWithoutFlowOn")
class ComposeMessageInteractorClosure3(
    private val source: Flow<List<UserModel>>,
    private val mentionStart: Int,
    private val mentionEnd: Int,
) : Flow<ComposeResult.SuggestionsLoaded> {

    /**
     * Each collect reuses the mentionStart and mentionEnd given at construction, so every emitted
     * result carries the same mention range.
     */
    override suspend fun collect(collector: FlowCollector<ComposeResult.SuggestionsLoaded>) =
        source.collect(SuggestionsLoadedCollector(collector, mentionStart, mentionEnd))
}
