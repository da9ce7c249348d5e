/*
 * Forwards every result of the interactor's navigate-to-user flow into the caller's collector, so
 * one action can yield several results.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Handles the [ChatSettingsAction.NavigateToUser] action by delegating to [interactor].
 */
class ChatSettingsInteractorActionProcessorInlinedFlatMapLatestClosure9(private val interactor: ChatSettingsInteractor) {
    suspend operator fun invoke(collector: FlowCollector<ChatSettingsResult>, action: ChatSettingsAction.NavigateToUser) {
        // emitAll suspends until that flow completes, and any exception it throws reaches the
        // caller.
        collector.emitAll(interactor.navigateToUser(action))
    }
}
