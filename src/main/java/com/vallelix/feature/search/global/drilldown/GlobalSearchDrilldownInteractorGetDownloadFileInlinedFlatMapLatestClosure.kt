/*
 * Picks the results for one permission answer: when granted it starts a download through the
 * interactor's use case and reports FileDownloadStarted, otherwise it emits
 * RequestStoragePermission.
 */
package com.vallelix.feature.search.global.drilldown

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class GlobalSearchDrilldownInteractorGetDownloadFileInlinedFlatMapLatestClosure(
    private val interactor: GlobalSearchDrilldownInteractor,
    private val url: String,
    private val fileName: String,
    private val mimeType: String,
    private val networkEid: String,
) : suspend (FlowCollector<GlobalSearchDrilldownResult>, Boolean) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<GlobalSearchDrilldownResult>,
        granted: Boolean,
    ) {
        val flow = if (granted) {
            // Any exception thrown by execute is caught here, so FileDownloadStarted is still
            // emitted next.
            runCatching { interactor.downloadFileUseCase.execute(url, fileName, mimeType, networkEid) }
            flowOf(GlobalSearchDrilldownResult.FileDownloadStarted)
        } else {
            flowOf(GlobalSearchDrilldownResult.RequestStoragePermission)
        }
        collector.emitAll(flow)
    }
}
