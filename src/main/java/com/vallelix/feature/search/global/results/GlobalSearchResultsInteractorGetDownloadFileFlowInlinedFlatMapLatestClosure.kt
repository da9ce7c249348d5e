/*
 * Turns a permission flag into a single-result flow. When the flag is true, it calls the
 * interactor's downloadFileUseCase with the URL, file name, MIME type and network id fixed at
 * construction, then emits FileDownloadStarted. When the flag is false, it emits
 * RequestStoragePermission. Exceptions thrown inside the block go to the catch handler passed to
 * catch.
 */
package com.vallelix.feature.search.global.results

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class GlobalSearchResultsInteractorGetDownloadFileFlowInlinedFlatMapLatestClosure(
    private val interactor: GlobalSearchResultsInteractor,
    private val url: String,
    private val fileName: String,
    private val mimeType: String,
    private val networkEid: String
) : suspend (FlowCollector<GlobalSearchResultsResult>, Boolean) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<GlobalSearchResultsResult>,
        permissionGranted: Boolean
    ) {
        collector.emitAll(flow<GlobalSearchResultsResult> {
            if (permissionGranted) {
                // execute runs before the emit, so FileDownloadStarted follows only a call that
                // returned normally; a throw skips the emit and reaches the catch handler.
                interactor.downloadFileUseCase.execute(url, fileName, mimeType, networkEid)
                emit(GlobalSearchResultsResult.FileDownloadStarted)
            } else {
                emit(GlobalSearchResultsResult.RequestStoragePermission)
            }
        }.catch(GlobalSearchResultsInteractorGetDownloadFileFlowClosure1x2()))
    }
}
