/*
 * Builds the list of options offered for one message and returns it as a one-shot flow. execute
 * looks up the network first, then pairs the message and translation streams and maps the first
 * pair through toOptions. toOptions goes through every OptionType, skips the ignored ones, and
 * asks a rule from MessageOptionsRuleFactory whether each remaining type is allowed. Each kept
 * type becomes a MessageOptionModel with the message's identity, plus author and pin data when the
 * message type has them.
 */
package com.vallelix.feature.options.message

import javax.inject.Inject
import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.filterSome
import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.domain.HasAuthorModel
import com.vallelix.module.data.model.domain.HasPinModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.MessageOptionModel
import com.vallelix.module.data.model.domain.OptionType
import com.vallelix.module.data.model.domain.TranslationModel
import com.vallelix.storage.repository.MessageRepository
import com.vallelix.storage.repository.message.MessageTranslationRepository
import com.vallelix.usecase.GetNetworkUseCase
import com.vallelix.util.combineLatestWithPair
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take

@Suppress("LongParameterList")
class GetMessageOptionsUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val messageRepository: MessageRepository,
    private val translationRepository: MessageTranslationRepository,
    private val getNetworkUseCase: GetNetworkUseCase,
    private val messageOptionsRuleFactory: MessageOptionsRuleFactory,
) {
    fun execute(
        messageEid: String,
        networkEid: String,
        ignoringOptions: Set<OptionType>,
    ): Flow<List<MessageOptionModel>> {
        // If the network is not found, the flow emits one empty list and neither repository is
        // observed.
        val network = getNetworkUseCase.getNetwork(networkEid) ?: return flowOf(listOf())
        val messageFlow = messageRepository.observeByEidCo(messageEid).filterSome()
        val translationFlow = translationRepository.observeByEidCo(messageEid)

        // take(1) makes the flow emit a single option list and then complete, so later changes to
        // the message or translation are not picked up; flowOn runs the upstream work on the IO
        // dispatcher.
        return combineLatestWithPair(messageFlow, translationFlow)
            .take(1)
            .map { (message, translation) ->
                toOptions(
                    message = message,
                    network = network,
                    translation = translation.toNullable(),
                    ignoringOptions = ignoringOptions
                )
            }
            .flowOn(ioDispatcher)
    }

    /**
     * Builds a new rule for each option and returns that rule's isAllowed result.
     */
    private fun isOptionAvailable(
        option: OptionType,
        message: MessageModel,
        network: NetworkResponse,
        translation: TranslationModel?,
        ignoringOptions: Set<OptionType>
    ) = messageOptionsRuleFactory.provideRule(
        option, message, network,
        translation, ignoringOptions
    ).isAllowed()

    /**
     * Works on models that are already loaded, so it can be called without the repositories or the
     * dispatcher.
     */
    @Suppress("ReturnCount")
    internal fun toOptions(
        message: MessageModel,
        network: NetworkResponse,
        translation: TranslationModel?,
        ignoringOptions: Set<OptionType>
    ): List<MessageOptionModel> {
        // Results keep the declaration order of OptionType; the && short-circuits, so no rule is
        // built for an ignored type.
        val availableOptions = OptionType.values().filter {
            it !in ignoringOptions &&
                    isOptionAvailable(
                        option = it,
                        message = message,
                        network = network,
                        translation = translation,
                        ignoringOptions = ignoringOptions
                    )
        }

        return availableOptions.map { option ->
            when (option) {
                // Only UNPIN carries pinnedUntil, and only when the message implements
                // HasPinModel; authorEid is null for messages that do not implement
                // HasAuthorModel.
                OptionType.UNPIN -> MessageOptionModel(
                    message.eid,
                    option,
                    message.type,
                    (message as? HasPinModel)?.pinnedUntil,
                    (message as? HasAuthorModel)?.authorEid
                )
                else -> MessageOptionModel(
                    message.eid,
                    option,
                    message.type,
                    null,
                    (message as? HasAuthorModel)?.authorEid
                )
            }
        }
    }
}
