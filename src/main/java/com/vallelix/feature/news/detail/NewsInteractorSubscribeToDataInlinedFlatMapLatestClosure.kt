/*
 * Picks a message source for a LoadDataAndRead action, combines it with the combined feature
 * toggles and the active user, wraps the result and emits all of its values into the collector.
 */
package com.vallelix.feature.news.detail

import com.vallelix.extensions.filterSome
import com.vallelix.util.combineLatestWithTriple
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class NewsInteractorSubscribeToDataInlinedFlatMapLatestClosure(
    private val interactor: NewsInteractor
) : suspend (FlowCollector<Any?>, NewsItemAction.LoadDataAndRead) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, action: NewsItemAction.LoadDataAndRead) {
        // True selects the translation use case for messageEid; false observes the stored message
        // by that eid instead, and only that flow also passes through filterSome.
        collector.emitAll(if (action.withTranslation) {
            NewsInteractorClosure(interactor.loadMessageTranslationUseCase.execute(action.messageEid).combineLatestWithTriple(interactor.featureToggleRepository.observeCombinedToggles(), interactor.userRepository.observeActiveUserCo().filterSome()))
        } else {
            NewsInteractorClosure2(interactor.messageRepository.observeByEidCo(action.messageEid).filterSome().combineLatestWithTriple(interactor.featureToggleRepository.observeCombinedToggles(), interactor.userRepository.observeActiveUserCo().filterSome()))
        })
    }
}
