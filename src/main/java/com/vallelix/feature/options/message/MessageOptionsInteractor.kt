/*
 * Answers the message options sheet's actions. Loading options, checking a picked option and
 * configuring a pin each run as a separate stream, and the three are merged into one flow of
 * results. Loading maps the use case's option lists to rows, while checking and pin configuration
 * run on the IO dispatcher. Each stream ends in a catch.
 */
package com.vallelix.feature.options.message

import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.filterSome
import com.vallelix.storage.repository.MessageRepository
import com.vallelix.usecase.GetCurrentPinnedMessageUseCase
import com.vallelix.viewmodel.rx.CoInteractor
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest

class MessageOptionsInteractor @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val getMessageOptionsUseCase: GetMessageOptionsUseCase,
    private val uiMapper: MessageOptionsUiMapper,
    private val getCurrentPinnedMessageUseCase: GetCurrentPinnedMessageUseCase,
    private val messageRepository: MessageRepository,
) : CoInteractor<MessageOptionAction, MessageOptionResult> {

    /**
     * transformLatest works per action type: a new action cancels the running work of the previous
     * action of the same type, while the three types run side by side.
     */
    override fun actionProcessor(action: Flow<MessageOptionAction>): Flow<MessageOptionResult> = merge(
        action.filterIsInstance<MessageOptionAction.LoadOptions>().transformLatest { emitAll(loadOptions(it)) },
        action.filterIsInstance<MessageOptionAction.CheckOption>()
            .transformLatest(MessageOptionsInteractorActionProcessorInlinedFlatMapLatestClosure2(this)),
        action.filterIsInstance<MessageOptionAction.ConfigurePin>()
            .transformLatest(MessageOptionsInteractorActionProcessorInlinedFlatMapLatestClosure3(this)),
    )

    private fun loadOptions(load: MessageOptionAction.LoadOptions): Flow<MessageOptionResult> =
        getMessageOptionsUseCase.execute(load.messageEid, load.networkEid, load.ignoringOptions)
            .map { options -> options.map(uiMapper::map) }
            .mapToLoadingSucceed()
            .catch<MessageOptionResult> { emit(MessageOptionResult.Error(it)) }

    internal fun checkOptions(action: MessageOptionAction.CheckOption): Flow<MessageOptionResult> =
        flow(MessageOptionsInteractorCheckOptionsClosure(action, this))
            .flowOn(ioDispatcher)
            .catch(MessageOptionsInteractorCheckOptionsClosure2())

    /** Pinning asks first when another message is pinned now, as it takes that one's place. */
    internal suspend fun checkPinnedMessage(option: MessageOption): MessageOptionResult {
        // Example: with message A pinned, pinning B gives Confirmation. Pinning A again, or
        // pinning when nothing is pinned, gives ApplyAction.
        val pinned = getCurrentPinnedMessageUseCase.execute(option.messageEid)
        return if (pinned != null && pinned.eid != option.messageEid) {
            MessageOptionResult.Confirmation(option.toModel())
        } else {
            MessageOptionResult.ApplyAction(option.toModel())
        }
    }

    /**
     * Reads the message once: take(1) stops observing after the first value that passes
     * filterSome. The unchecked cast only widens the element type for the closure that receives
     * it.
     */
    @Suppress("UNCHECKED_CAST")
    internal fun configurePin(pin: MessageOptionAction.ConfigurePin): Flow<MessageOptionResult> =
        MessageOptionsInteractorConfigurePinInlinedMapClosure(
            MessageOptionsInteractorConfigurePinInlinedFilterIsInstanceClosure(
                messageRepository.observeByEidCo(pin.option.messageEid).filterSome().take(1) as Flow<Any?>
            ),
            pin,
        ).flowOn(ioDispatcher).catch(MessageOptionsInteractorConfigurePinClosure2())
}
