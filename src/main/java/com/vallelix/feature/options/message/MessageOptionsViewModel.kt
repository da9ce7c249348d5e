/*
 * Runs the options sheet for one message through the CoViewModel loop. Public calls post actions
 * to the interactor. The results that come back are folded by stateReducer into one state, which
 * holds the option list plus one-time confirmation, apply and error values that the screen takes
 * once each. Confirmation results are turned into UI models here, not in the interactor.
 */
package com.vallelix.feature.options.message

import com.vallelix.module.data.model.domain.OptionType
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import javax.inject.Inject

class MessageOptionsViewModel @Inject constructor(
    interactor: MessageOptionsInteractor,
    private val messageOptionsUiMapper: MessageOptionsUiMapper,
) : CoViewModel<MessageOptionAction, MessageOptionResult, MessageOptionsState>(interactor) {

    /**
     * Starts with no options and an empty one-shot for confirmation, applyAction and error, so
     * nothing fires before the first result.
     */
    override val defaultState: MessageOptionsState
        get() = MessageOptionsState(emptyList(), OneShot.empty(), OneShot.empty(), OneShot.empty())

    /**
     * The three confirmation results all map the same way through the UI mapper. They differ only
     * in which interactor path produced them.
     */
    override fun stateReducer(): (MessageOptionsState, MessageOptionResult) -> MessageOptionsState = { s, r ->
        when (r) {
            is MessageOptionResult.LoadingSucceed -> s.copy(options = r.options)
            is MessageOptionResult.Confirmation -> s.copy(confirmation = OneShot(messageOptionsUiMapper.confirmation(r.option)))
            is MessageOptionResult.RetractConfirmation -> s.copy(confirmation = OneShot(messageOptionsUiMapper.confirmation(r.option)))
            is MessageOptionResult.ConfigurePinConfirmation -> s.copy(confirmation = OneShot(messageOptionsUiMapper.confirmation(r.option)))
            is MessageOptionResult.ApplyAction -> s.copy(applyAction = OneShot(r.option))
            is MessageOptionResult.Error -> s.copy(error = OneShot(r.throwable))
        }
    }

    /**
     * LoadOptions takes messageEid before networkEid, the reverse of this method's parameters.
     * Options whose type is in ignoringOptions are passed along for the interactor to leave out.
     */
    fun load(networkEid: String, messageEid: String, ignoringOptions: Set<OptionType> = emptySet()) =
        postAction(MessageOptionAction.LoadOptions(messageEid, networkEid, ignoringOptions))

    fun optionClicked(option: MessageOption) = postAction(MessageOptionAction.CheckOption(option))

    fun configurePinClicked(option: MessageOption) = postAction(MessageOptionAction.ConfigurePin(option))
}
