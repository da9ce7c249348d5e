/*
 * Turns an untyped flow of answer lists into LoadAnswersSucceed results by collecting it through
 * AnswersWithLastEmptyLineCollector with the given interactor.
 */
package com.vallelix.feature.compose.poll

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ComposePollInteractorClosure2(
    private val flow: Flow<Any>,
    private val interactor: ComposePollInteractor
) : Flow<ComposeResult.LoadAnswersSucceed> {
    override suspend fun collect(collector: FlowCollector<ComposeResult.LoadAnswersSucceed>) {
        flow.collect(AnswersWithLastEmptyLineCollector(collector, interactor))
    }
}
