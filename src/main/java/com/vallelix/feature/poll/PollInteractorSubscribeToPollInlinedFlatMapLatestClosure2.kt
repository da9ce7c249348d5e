/*
 * For each PollModel, builds a PollInteractorClosure from that model and the active-user flow,
 * then forwards all of its emissions to the collector.
 */
package com.vallelix.feature.poll

import com.vallelix.extensions.filterSome
import com.vallelix.module.data.model.domain.PollModel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class PollInteractorSubscribeToPollInlinedFlatMapLatestClosure2(
    private val interactor: PollInteractor
) : suspend (FlowCollector<Any?>, PollModel) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Any?>, model: PollModel) {
        collector.emitAll(
            PollInteractorClosure(
                interactor.userRepository.observeActiveUserCo().filterSome(),
                model,
            )
        )
    }
}
