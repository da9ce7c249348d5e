/*
 * Turns a flow of messages into a flow of optional restriction states, emitting exactly one value
 * for each upstream message.
 */
package com.vallelix.viewmodel.comments

import com.gojuno.koptional.Optional
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.RestrictableModel
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommentsListInteractorSubscribeToLockedStateInlinedMapClosure(
    private val upstream: Flow<MessageModel>
) : Flow<Optional<RestrictableModel.State>> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Optional<RestrictableModel.State>>) {
        // Upstream collection runs in the caller's coroutine, and any upstream exception passes
        // through uncaught.
        upstream.collect(SubscribeToLockedStateMapCollector(collector))
    }
}
