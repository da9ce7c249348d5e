package com.vallelix.feature.options.message

import com.vallelix.module.data.model.domain.MessageOptionModel
import com.vallelix.viewmodel.rx.Result

sealed class MessageOptionResult : Result {
    data class LoadingSucceed(val options: List<MessageOption>) : MessageOptionResult()
    /** The option needs the user's confirmation first (delete, report, replace the pinned message...). */
    data class Confirmation(val option: MessageOptionModel) : MessageOptionResult()
    data class RetractConfirmation(val option: MessageOptionModel) : MessageOptionResult()
    data class ConfigurePinConfirmation(val option: MessageOptionModel) : MessageOptionResult()
    /** The screen that opened the options applies the option at once. */
    data class ApplyAction(val option: MessageOptionModel) : MessageOptionResult()
    data class Error(val throwable: Throwable) : MessageOptionResult()
}

fun MessageOption.toModel(): MessageOptionModel = MessageOptionModel(messageEid, optionType, messageType, null, authorEid)
