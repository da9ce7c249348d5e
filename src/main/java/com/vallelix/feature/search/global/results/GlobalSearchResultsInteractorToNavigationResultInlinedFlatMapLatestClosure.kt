/*
 * Implements a suspend function over a collector and a search document: it requires the document's
 * file URL, then forwards every value of the interactor's download flow, built with the stored
 * network id, to the collector.
 */
package com.vallelix.feature.search.global.results

import com.vallelix.usecase.model.SearchDocumentModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Retrieves a flow for downloading a document
 * and then emits all values of the retrieved one.
 */
class GlobalSearchResultsInteractorToNavigationResultInlinedFlatMapLatestClosure(
    private val interactor: GlobalSearchResultsInteractor,
    private val networkEid: String
) : suspend (FlowCollector<GlobalSearchResultsResult>, SearchDocumentModel) -> Unit {

    override suspend fun invoke(
        flowCollector: FlowCollector<GlobalSearchResultsResult>,
        model: SearchDocumentModel
    ) {
        // A missing URL throws before any value is emitted.
        val fileUrl = model.fileUrl ?: throw IllegalAccessException("fileUrl must not be null")
        // Suspends until the download flow completes.
        flowCollector.emitAll(
            interactor.getDownloadFileFlow(model.mimeType, networkEid, model.filename, fileUrl)
        )
    }
}
