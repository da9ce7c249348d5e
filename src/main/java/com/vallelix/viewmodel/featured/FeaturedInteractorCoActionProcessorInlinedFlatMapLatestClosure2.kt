/*
 * Forwards every result of the interactor's downloadFile flow for a DownloadFile action into the
 * given collector, suspending until that flow completes.
 */
package com.vallelix.viewmodel.featured

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class FeaturedInteractorCoActionProcessorInlinedFlatMapLatestClosure2(
    private val interactor: FeaturedInteractorCo
) : suspend (FlowCollector<FeaturedResult>, FeaturedAction.DownloadFile) -> Unit {

    override suspend operator fun invoke(
        collector: FlowCollector<FeaturedResult>,
        file: FeaturedAction.DownloadFile
    ) = collector.emitAll(interactor.downloadFile(file))
}
