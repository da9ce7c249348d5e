/*
 * Picks a loading path from the action given at construction. When editing, it looks up the poll
 * model by id and wraps it in one flow type; otherwise it reads the cached answers and wraps them
 * in another. It then relays every resulting value.
 */
package com.vallelix.feature.compose.poll

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow

class ComposePollInteractorLoadAnswerInlinedFlatMapLatestClosure(
    private val action: ComposeAction.LoadPoll,
    private val interactor: ComposePollInteractor
) : suspend (FlowCollector<ComposeResult>, ComposeAction.LoadPoll) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<ComposeResult>,
        poll: ComposeAction.LoadPoll
    ) {
        collector.emitAll(
            if (action.isEditingPoll) {
                val pollModelFlow = flow {
                    emit(interactor.pollRepository.getPollModelFromEid(action.pollEid))
                }.filterNotNull()
                ComposePollInteractorClosure(pollModelFlow, interactor, action)
            } else {
                // Both lookups are lazy and run only when the chosen flow is collected.
                val pollAnswersFlow = flow {
                    emit(interactor.pollAnswersRepository.get(action.pollEid))
                }
                ComposePollInteractorClosure2(pollAnswersFlow, interactor)
            }
        )
    }
}
