/*
 * Posts one poll: it validates the stored draft, then runs the edit or the create use case and
 * reports success.
 */
package com.vallelix.feature.compose.poll

import kotlinx.coroutines.flow.FlowCollector

class ComposePollInteractorPostPollInlinedFlatMapLatestClosure(
    private val interactor: ComposePollInteractor
) : suspend (FlowCollector<ComposeResult>, ComposeAction.PostPoll) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ComposeResult>, action: ComposeAction.PostPoll) {
        val failure = interactor.validatePoll(action.pollEid)
        // A non-null validation result is emitted and ends the post here, so neither use case
        // runs.
        if (failure != null) {
            collector.emit(failure)
            return
        }
        if (action.isEditingPoll) {
            interactor.editPollUseCase.execute(action.networkEid, action.pollEid)
        } else {
            interactor.createPollUseCase.execute(action.networkEid, action.pollEid)
        }
        // Reached only if execute returned without throwing.
        collector.emit(ComposeResult.PostPollSucceed)
    }
}
