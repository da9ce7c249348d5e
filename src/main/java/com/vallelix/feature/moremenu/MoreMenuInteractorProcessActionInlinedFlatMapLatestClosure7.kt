/*
 * Also handles a RefreshMenu action, but relays the interactor's updateBadgeFromNetwork flow to
 * the given collector.
 */
package com.vallelix.feature.moremenu

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class MoreMenuInteractorProcessActionInlinedFlatMapLatestClosure7(
    private val interactor: MoreMenuInteractor,
) : suspend (FlowCollector<MoreMenuResult>, MoreMenuAction.RefreshMenu) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<MoreMenuResult>,
        action: MoreMenuAction.RefreshMenu,
    ) {
        // The action is handed to updateBadgeFromNetwork unchanged, and emitAll returns once that
        // flow completes.
        collector.emitAll(interactor.updateBadgeFromNetwork(action))
    }
}
