/*
 * Adapts a stream of users into poll results by collecting upstream and forwarding one result per
 * user, each paired with the fixed PollModel given at construction.
 */
package com.vallelix.feature.poll

import com.vallelix.module.data.model.domain.PollModel
import com.vallelix.module.data.model.domain.UserModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Turns each emitted user into a LoadingSucceed result for the given poll.
class PollInteractorClosure(
    private val upstream: Flow<UserModel>,
    private val pollModel: PollModel
) : Flow<PollResult.LoadingSucceed> {
    override suspend fun collect(collector: FlowCollector<PollResult.LoadingSucceed>) {
        upstream.collect(
            object : FlowCollector<UserModel> {
                override suspend fun emit(value: UserModel) {
                    // Only the user's eid is kept, and emission suspends until the downstream
                    // collector accepts it.
                    collector
                        .emit(PollResult.LoadingSucceed(pollModel, value.eid))
                }
            }
        )
    }
}
