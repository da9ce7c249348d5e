/*
 * Bridges a search document to the interactor's download flow by pairing the document's file
 * details with the network id taken from the navigate-to-detail action.
 */
package com.vallelix.feature.search.global.drilldown

import com.vallelix.usecase.model.SearchDocumentModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class GlobalSearchDrilldownInteractorClosure(
    private val interactor: GlobalSearchDrilldownInteractor,
    private val action: GlobalSearchDrilldownAction.NavigateToDetail,
) : suspend (FlowCollector<GlobalSearchDrilldownResult>, SearchDocumentModel) -> Unit {

    override suspend fun invoke(collector: FlowCollector<GlobalSearchDrilldownResult>, model: SearchDocumentModel) {
        // Suspends until the download flow completes and re-emits each result; model.fileUrl must
        // be non-null, or this throws before anything is emitted.
        collector.emitAll(
            interactor.getDownloadFile(
                model.mimeType,
                action.networkEid,
                model.filename,
                model.fileUrl!!,
            ),
        )
    }
}
