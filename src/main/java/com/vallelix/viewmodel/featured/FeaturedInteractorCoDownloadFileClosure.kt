/*
 * Emits FileDownloadStarted first, then runs the download use case with the action's url, file
 * name, mime type and networkEid.
 */
package com.vallelix.viewmodel.featured

import kotlinx.coroutines.flow.FlowCollector

internal class FeaturedInteractorCoDownloadFileClosure(
    private val action: FeaturedAction.DownloadFile,
    private val interactor: FeaturedInteractorCo
) : suspend (FlowCollector<FeaturedResult>) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<FeaturedResult>) {
        collector.emit(FeaturedResult.FileDownloadStarted)
        // A null or blank url still leaves the started result emitted but skips the use case
        // entirely.
        if (!action.url.isNullOrBlank()) {
            interactor.downloadFileUseCase.execute(
                action.url, action.fileName, action.mimeType, action.networkEid
            )
        }
    }
}
