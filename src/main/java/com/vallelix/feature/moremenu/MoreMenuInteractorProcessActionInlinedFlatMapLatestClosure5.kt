/*
 * Handles an OpenProfileScreen action by relaying all results of the interactor's openProfile flow
 * to the given collector.
 */
package com.vallelix.feature.moremenu

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class MoreMenuInteractorProcessActionInlinedFlatMapLatestClosure5(
    private val interactor: MoreMenuInteractor,
) : suspend (FlowCollector<MoreMenuResult>, MoreMenuAction.OpenProfileScreen) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<MoreMenuResult>,
        action: MoreMenuAction.OpenProfileScreen,
    ) {
        // openProfile is called without the action, so only the action's type selects this path.
        collector.emitAll(interactor.openProfile())
    }
}
