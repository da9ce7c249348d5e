/*
 * Handles a DownloadFile action by passing every result of the interactor's downloadFile flow, in
 * order, to the given collector.
 */
package com.vallelix.feature.moremenu

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class MoreMenuInteractorProcessActionInlinedFlatMapLatestClosure4(
    private val interactor: MoreMenuInteractor,
) : suspend (FlowCollector<MoreMenuResult>, MoreMenuAction.DownloadFile) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<MoreMenuResult>,
        action: MoreMenuAction.DownloadFile,
    ) {
        // emitAll suspends until the download flow completes, so this returns only after its last
        // result.
        collector.emitAll(interactor.downloadFile(action))
    }
}
