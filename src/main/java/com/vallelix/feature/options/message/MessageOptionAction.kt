/*
 * Lists what the message options sheet can ask of MessageOptionsInteractor: load the options minus
 * the ignored types, check a picked option, or configure a pin.
 */
package com.vallelix.feature.options.message

import com.vallelix.module.data.model.domain.OptionType
import com.vallelix.viewmodel.rx.Action

sealed class MessageOptionAction : Action {
    data class LoadOptions(val messageEid: String, val networkEid: String, val ignoringOptions: Set<OptionType>) :
        MessageOptionAction()
    data class CheckOption(val option: MessageOption) : MessageOptionAction()
    data class ConfigurePin(val option: MessageOption) : MessageOptionAction()
}
