/*
 * Converts each pin-bearing upstream value into a ConfigurePinConfirmation. The model takes the
 * message id and pin expiry from the value, and the message type and author from the action given
 * at construction.
 */
package com.vallelix.feature.options.message

import com.vallelix.module.data.model.domain.HasPinModel
import com.vallelix.module.data.model.domain.MessageOptionModel
import com.vallelix.module.data.model.domain.OptionType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MessageOptionsInteractorConfigurePinInlinedMapClosure(
    private val flow: Flow<Any?>,
    private val action: MessageOptionAction.ConfigurePin
) : Flow<MessageOptionResult.ConfigurePinConfirmation> {

    override suspend fun collect(collector: FlowCollector<MessageOptionResult.ConfigurePinConfirmation>) {
        // The cast throws ClassCastException for any value that is not a HasPinModel, null
        // included, so upstream values must already be filtered.
        flow.collect { value ->
            val hasPinModel = value as HasPinModel
            // The option type is always PIN, whatever the action's own option type is.
            collector.emit(
                MessageOptionResult.ConfigurePinConfirmation(
                    MessageOptionModel(
                        messageEid = hasPinModel.eid,
                        type = OptionType.PIN,
                        messageType = action.option.messageType,
                        pinnedUntilDate = hasPinModel.pinnedUntil,
                        authorEid = action.option.authorEid
                    )
                )
            )
        }
    }
}
