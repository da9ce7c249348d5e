/*
 * Handles a RefreshMenu action by running the interactor's refreshMenu and relaying its output,
 * converted with toTypedFlow, to the given collector.
 */
package com.vallelix.feature.moremenu

import com.vallelix.extensions.toTypedFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class MoreMenuInteractorProcessActionInlinedFlatMapLatestClosure6(
    private val interactor: MoreMenuInteractor,
) : suspend (FlowCollector<MoreMenuResult>, MoreMenuAction.RefreshMenu) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<MoreMenuResult>,
        action: MoreMenuAction.RefreshMenu,
    ) {
        // emitAll needs a Flow of MoreMenuResult, so toTypedFlow has to turn refreshMenu's return
        // value into one first.
        collector.emitAll(interactor.refreshMenu(action).toTypedFlow())
    }
}
