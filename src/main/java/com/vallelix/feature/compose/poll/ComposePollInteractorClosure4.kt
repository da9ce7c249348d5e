/*
 * Maps an untyped flow of ComposePollModel values to LoadPollSucceed results through
 * RecipientPollSucceedCollector, and no repository is involved.
 */
package com.vallelix.feature.compose.poll

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ComposePollInteractorClosure4(private val flow: Flow<Any>) : Flow<ComposeResult.LoadPollSucceed> {

    override suspend fun collect(collector: FlowCollector<ComposeResult.LoadPollSucceed>) {
        flow.collect(
            RecipientPollSucceedCollector(collector)
        )
    }
}
