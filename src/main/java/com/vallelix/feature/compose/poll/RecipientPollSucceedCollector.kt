/*
 * Converts ComposePollModel values from an untyped flow into LoadPollSucceed results that carry
 * the title, the body and the recipient's eid.
 */
package com.vallelix.feature.compose.poll

import com.vallelix.storage.repository.poll.ComposePollModel
import kotlinx.coroutines.flow.FlowCollector

class RecipientPollSucceedCollector(private val collector: FlowCollector<ComposeResult.LoadPollSucceed>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        val composePoll = value as ComposePollModel
        // A null recipient gives a null eid rather than an error.
        collector.emit(ComposeResult.LoadPollSucceed(composePoll.title, composePoll.body, composePoll.recipient?.eid))
    }
}
