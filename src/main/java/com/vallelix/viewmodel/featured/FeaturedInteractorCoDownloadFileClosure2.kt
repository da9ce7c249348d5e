/*
 * Turns a thrown error into a FileDownloadFailed result that carries that throwable and emits it
 * on the given collector.
 */
package com.vallelix.viewmodel.featured

import kotlinx.coroutines.flow.FlowCollector

internal class FeaturedInteractorCoDownloadFileClosure2 :
    suspend (FlowCollector<FeaturedResult>, Throwable) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<FeaturedResult>, e: Throwable) {
        collector.emit(FeaturedResult.FileDownloadFailed(e))
    }
}
