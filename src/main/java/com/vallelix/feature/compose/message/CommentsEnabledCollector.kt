package com.vallelix.feature.compose.message

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.RestrictableModel

import kotlinx.coroutines.flow.FlowCollector

/**
 * Non-restrictable or null messages also map to null; true needs comments neither disabled nor
 * locked.
 */
class CommentsEnabledCollector(
    private val collector: FlowCollector<Boolean?>,
) : FlowCollector<MessageModel?> {

    // Emits whether commenting is allowed, or null when the message has no restriction state.
    override suspend fun emit(model: MessageModel?) {
        (model as? RestrictableModel)?.restrictionState
            ?.let { !it.isCommentsDisabled && !it.isLocked }
            .let { collector.emit(it) }
    }
}
