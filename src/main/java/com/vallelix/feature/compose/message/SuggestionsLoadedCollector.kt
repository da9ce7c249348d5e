/*
 * Tags each user list with the mention range fixed at construction and emits it as
 * ComposeResult.SuggestionsLoaded.
 */
package com.vallelix.feature.compose.message

import com.vallelix.module.data.model.domain.UserModel

import kotlinx.coroutines.flow.FlowCollector

class SuggestionsLoadedCollector(
    private val collector: FlowCollector<ComposeResult.SuggestionsLoaded>,
    private val mentionStart: Int,
    private val mentionEnd: Int,
) : FlowCollector<List<UserModel>> {

    override suspend fun emit(users: List<UserModel>) {
        // An empty user list is still emitted as a result and is not skipped.
        ComposeResult.SuggestionsLoaded(users, mentionStart, mentionEnd)
            .let { collector.emit(it) }
    }
}
