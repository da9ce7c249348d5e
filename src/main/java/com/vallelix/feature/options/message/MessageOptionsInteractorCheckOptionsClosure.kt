/*
 * Maps a checked message option to exactly one result and emits it. Delete, cancel-event, unpin,
 * report and block options ask for a Confirmation, PIN defers to the interactor, UN_VOTE asks for
 * a retract confirmation, and every other type applies at once.
 */
package com.vallelix.feature.options.message

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.OptionType
import kotlinx.coroutines.flow.FlowCollector

internal class MessageOptionsInteractorCheckOptionsClosure(
    private val action: MessageOptionAction.CheckOption,
    private val interactor: MessageOptionsInteractor
) : suspend (FlowCollector<MessageOptionResult>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<MessageOptionResult>) {
        val option = action.option
        val result = when (option.optionType) {
            OptionType.DELETE,
            OptionType.CANCEL_EVENT,
            OptionType.UNPIN,
            OptionType.REPORT_MESSAGE,
            OptionType.REPORT_USER,
            OptionType.BLOCK_USER -> MessageOptionResult.Confirmation(option.toModel())
            // PIN is the only branch whose result comes from the interactor's checkPinnedMessage
            // instead of being built here.
            OptionType.PIN -> interactor.checkPinnedMessage(option)
            OptionType.UN_VOTE -> MessageOptionResult.RetractConfirmation(option.toModel())
            // Editing a poll, for example, yields Confirmation, while editing any other message
            // type yields ApplyAction.
            OptionType.EDIT -> {
                when (option.messageType) {
                    MessageModel.Type.POLL -> {
                        MessageOptionResult.Confirmation(option.toModel())
                    }

                    else -> {
                        MessageOptionResult.ApplyAction(option.toModel())
                    }
                }
            }

            else -> MessageOptionResult.ApplyAction(option.toModel())
        }
        collector.emit(result)
    }
}
