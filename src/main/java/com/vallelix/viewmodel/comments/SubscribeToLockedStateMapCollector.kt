package com.vallelix.viewmodel.comments

import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.RestrictableModel
import kotlinx.coroutines.flow.FlowCollector

class SubscribeToLockedStateMapCollector(
    private val collector: FlowCollector<Optional<RestrictableModel.State>>
) : FlowCollector<MessageModel> {

    // Maps each message to its restriction state, or an empty optional if it is not restrictable
    override suspend fun emit(value: MessageModel) {
        // Every message yields exactly one emission. Non-restrictable messages produce an empty
        // optional rather than being filtered out.
        collector.emit((value as? RestrictableModel)?.restrictionState.toOptional())
    }
}
