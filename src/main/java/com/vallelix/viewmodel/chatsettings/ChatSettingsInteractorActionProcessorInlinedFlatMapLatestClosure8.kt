/*
 * Forwards every result of the interactor's avatar-upload flow into the caller's collector, so one
 * upload action can yield several results.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Handles the [ChatSettingsAction.UploadAvatar] action by delegating to [interactor].
 */
class ChatSettingsInteractorActionProcessorInlinedFlatMapLatestClosure8(private val interactor: ChatSettingsInteractor) {
    suspend operator fun invoke(collector: FlowCollector<ChatSettingsResult>, action: ChatSettingsAction.UploadAvatar) {
        // emitAll suspends until that flow completes, and any exception it throws reaches the
        // caller.
        collector.emitAll(interactor.uploadAvatar(action))
    }
}
