/*
 * Passes on only ChatSettingsAction.UploadAvatar values from an upstream that may emit nulls; a
 * null fails the type check and is skipped.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChatSettingsInteractorActionProcessorInlinedFilterIsInstanceClosure10(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { it ->
            if (it is ChatSettingsAction.UploadAvatar) {
                collector.emit(it)
            }
        }
    }
}
