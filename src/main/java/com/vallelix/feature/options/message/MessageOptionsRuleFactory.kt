/*
 * Chooses, for one message option, the Rule that decides whether that option applies to a given
 * message. provideRule maps each OptionType to a private builder. Each builder reads flags off the
 * message through safe casts to capability interfaces such as RestrictableModel or HasPinModel,
 * and uses a fixed default when the message lacks that interface. It then passes the flags to
 * buildRule, either as a closure object or as an inline block of byType, byPermission and custom
 * entries. The network response, translation model and ignored-option set only matter for the pin,
 * unpin, translate and remove-translation options, and the factory keeps no state between calls.
 */
package com.vallelix.feature.options.message

import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.domain.DeletableModel
import com.vallelix.module.data.model.domain.EditableModel
import com.vallelix.module.data.model.domain.GroupType
import com.vallelix.module.data.model.domain.HasEventModel
import com.vallelix.module.data.model.domain.HasPinModel
import com.vallelix.module.data.model.domain.HasPollModel
import com.vallelix.module.data.model.domain.HasRecipientsModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.NetworkPermission
import com.vallelix.module.data.model.domain.OptionType
import com.vallelix.module.data.model.domain.PollModel
import com.vallelix.module.data.model.domain.RecipientModel
import com.vallelix.module.data.model.domain.RestrictableModel
import com.vallelix.module.data.model.domain.TranslationModel

/**
 * Injectable with an empty constructor and no fields, so one instance can serve every message.
 */
class MessageOptionsRuleFactory @javax.inject.Inject constructor() {
    /**
     * The when has no else branch, so adding an OptionType constant fails to compile until it gets
     * a branch here.
     */
    fun provideRule(
        type: OptionType,
        messageModel: MessageModel,
        network: NetworkResponse,
        model: TranslationModel?,
        ignoringOptions: Set<OptionType>,
    ): Rule = when (type) {
        OptionType.NOTIFICATIONS_OFF -> notificationOffRule(messageModel)
        OptionType.NOTIFICATIONS_ON -> notificationOnRule(messageModel)
        OptionType.UN_VOTE -> unVoteRule(messageModel)
        OptionType.EDIT -> editRule(messageModel)
        OptionType.NOT_COMMENTABLE -> commentOffRule(messageModel)
        OptionType.COMMENTABLE -> commentOnRule(messageModel)
        OptionType.LOCK -> lockRule(messageModel)
        OptionType.UNLOCK -> unlockRule(messageModel)
        OptionType.END_POLL -> endPollRule(messageModel)
        OptionType.DELETE -> deleteRule(messageModel)
        OptionType.PIN -> pinRule(messageModel, network)
        OptionType.UNPIN -> unpinRule(messageModel, network)
        OptionType.CANCEL_EVENT -> cancelEventRule(messageModel)
        OptionType.REINSTATE_EVENT -> reinstateEventRule(messageModel)
        OptionType.EDIT_HISTORY -> editHistoryRule(messageModel)
        OptionType.TRANSLATE -> translateRule(messageModel, network, model, ignoringOptions)
        OptionType.REMOVE_TRANSLATION -> showOriginalContentRule(messageModel, model)
        // REPORT_MESSAGE, REPORT_USER and BLOCK_USER share one rule builder, so a change there
        // affects all three options.
        OptionType.REPORT_MESSAGE -> reportContentOrUserRule(messageModel)
        OptionType.REPORT_USER -> reportContentOrUserRule(messageModel)
        OptionType.BLOCK_USER -> reportContentOrUserRule(messageModel)
    }

    /**
     * The closure is a singleton object that captures no per-message flags.
     */
    private fun deleteRule(model: MessageModel) = buildRule(model, MessageOptionsRuleFactoryDeleteRuleClosure)

    private fun endPollRule(model: MessageModel): Rule {
        // Elvis binds tighter than ==, so this reads as (isLocked ?: false) == true. A message
        // that is not a RestrictableModel, or has a null restriction state, counts as unlocked.
        val isModelLocked = (model as? RestrictableModel)?.restrictionState?.isLocked ?: false == true
        // Reads isEnded through HasPollModel, whereas unVoteRule reads it through PollModel; a
        // message without poll data counts as not ended.
        val isEnded = (model as? HasPollModel)?.isEnded ?: false
        return buildRule(model, MessageOptionsRuleFactoryEndPollRuleClosure(isEnded, isModelLocked))
    }

    private fun lockRule(model: MessageModel) = buildRule(model, MessageOptionsRuleFactoryLockRuleClosure(model))

    private fun unlockRule(model: MessageModel) = buildRule(model, MessageOptionsRuleFactoryUnlockRuleClosure(model))

    private fun commentOnRule(model: MessageModel) = buildRule(model, MessageOptionsRuleFactoryCommentOnRuleClosure(model))

    private fun commentOffRule(model: MessageModel) = buildRule(model) {
        byType { +MessageModel.Type.NEWS }
        byPermission { +MessageModel.MessagePermission.DELETE }
        custom {
            // Only an explicit false yields true: a message whose comments are already disabled,
            // or that is not a RestrictableModel (null here), fails this check.
            when ((model as? RestrictableModel)?.restrictionState?.isCommentsDisabled) {
                false -> true
                else -> false
            }
        }
    }

    private fun notificationOnRule(model: MessageModel) =
        buildRule(model, MessageOptionsRuleFactoryNotificationOnRuleClosure(model))

    private fun notificationOffRule(model: MessageModel) =
        buildRule(model, MessageOptionsRuleFactoryNotificationOffRuleClosure(model))

    private fun editRule(model: MessageModel) = buildRule(model, MessageOptionsRuleFactoryEditRuleClosure)

    private fun pinRule(model: MessageModel, network: NetworkResponse): Rule {
        val hasPermission = network.hasPermission(NetworkPermission.PIN_UPDATE.permission)
        // True only when the message has recipients and at least one of them has type NETWORK; a
        // message without recipients gives false.
        val hasNetworkRecipient = (model as? HasRecipientsModel)?.recipients?.map { it.type }?.contains(RecipientModel.Type.NETWORK) ?: false
        // True when any recipient's group type is BUSINESS_UNIT, LOCAL_DEPARTMENT or DEPARTMENT;
        // the closure receives this flag separately from the NETWORK flag.
        val hasGroupRecipient = (model as? HasRecipientsModel)?.recipients?.map { it.groupType }?.run {
            contains(GroupType.BUSINESS_UNIT) || contains(GroupType.LOCAL_DEPARTMENT) || contains(GroupType.DEPARTMENT)
        } ?: false
        // Missing pin information counts as not pinned, so a message that is not a HasPinModel
        // gives notPinned = true here and isPinned = false in unpinRule.
        val notPinned = (model as? HasPinModel)?.pinned?.let { isPinned -> !isPinned } ?: true
        val canPin =
            if (model.type == MessageModel.Type.POLL) {
                // Polls need the network's pinningPolls feature set to true, and null features
                // count as off; every other message type passes this check.
                network.features?.pinningPolls == true
            } else {
                true
            }
        return buildRule(
            model,
            MessageOptionsRuleFactoryPinRuleClosure(hasPermission, hasNetworkRecipient, hasGroupRecipient, notPinned, canPin)
        )
    }

    private fun unpinRule(model: MessageModel, network: NetworkResponse): Rule {
        val hasPermission = network.hasPermission(NetworkPermission.PIN_UPDATE.permission)
        val hasNetworkRecipient = (model as? HasRecipientsModel)?.recipients?.map { it.type }?.contains(RecipientModel.Type.NETWORK) ?: false
        val hasGroupRecipient = (model as? HasRecipientsModel)?.recipients?.map { it.groupType }?.run {
            contains(GroupType.BUSINESS_UNIT) || contains(GroupType.LOCAL_DEPARTMENT) || contains(GroupType.DEPARTMENT)
        } ?: false
        val isPinned = (model as? HasPinModel)?.pinned ?: false
        val canUnpin =
            if (model.type == MessageModel.Type.POLL) {
                network.features?.pinningPolls == true
            } else {
                true
            }
        return buildRule(
            model,
            MessageOptionsRuleFactoryUnpinRuleClosure(hasPermission, hasNetworkRecipient, hasGroupRecipient, isPinned, canUnpin)
        )
    }

    private fun unVoteRule(model: MessageModel): Rule {
        // Same lock check as endPollRule, so a poll with no restriction state counts as unlocked.
        val isModelLocked = (model as? RestrictableModel)?.restrictionState?.isLocked ?: false == true
        val isEnded = (model as? PollModel)?.isEnded ?: false
        // Both poll flags default to false for a message that is not a PollModel.
        val hasUserVoted = (model as? PollModel)?.hasUserVoted ?: false
        return buildRule(model, MessageOptionsRuleFactoryUnVoteRuleClosure(hasUserVoted, isModelLocked, isEnded))
    }

    private fun cancelEventRule(model: MessageModel): Rule {
        // The custom block below captures this as a fixed value. A message that is not a
        // HasEventModel counts as not cancelled, so it passes that block.
        val isCancelled = (model as? HasEventModel)?.isCancelled ?: false
        return buildRule(model) {
            byType { +MessageModel.Type.EVENT }
            byPermission { +MessageModel.MessagePermission.CANCEL_EVENT }
            custom { !isCancelled }
        }
    }

    private fun reinstateEventRule(model: MessageModel): Rule {
        val isCancelled = (model as? HasEventModel)?.isCancelled ?: false
        return buildRule(model, MessageOptionsRuleFactoryReinstateEventRuleClosure(isCancelled))
    }

    private fun editHistoryRule(model: MessageModel): Rule {
        // A message that is not an EditableModel counts as never edited.
        val isEdited = (model as? EditableModel)?.isEdited ?: false
        return buildRule(model, MessageOptionsRuleFactoryEditHistoryRuleClosure(isEdited))
    }

    private fun translateRule(
        model: MessageModel,
        network: NetworkResponse,
        translationModel: TranslationModel?,
        optionsToIgnore: Set<OptionType>,
    ): Rule {
        // Tells the translate closure whether the caller suppressed REMOVE_TRANSLATION; the
        // ignored-option set is read nowhere else in the factory.
        val ignoreRemoveTranslation = optionsToIgnore.contains(OptionType.REMOVE_TRANSLATION)
        // A null isTranslationsEnabled is treated as disabled.
        val isTranslationsEnabled = network.isTranslationsEnabled == true
        val isDeleted = (model as? DeletableModel)?.isDeleted ?: false

        return buildRule(
            model,
            MessageOptionsRuleFactoryTranslateRuleClosure(isDeleted, isTranslationsEnabled, translationModel, ignoreRemoveTranslation)
        )
    }

    private fun showOriginalContentRule(model: MessageModel, translationModel: TranslationModel?) =
        buildRule(
            model,
            MessageOptionsRuleFactoryShowOriginalContentRuleClosure(translationModel, (model as? DeletableModel)?.isDeleted ?: false)
        )

    private fun reportContentOrUserRule(model: MessageModel) =
        buildRule(model, MessageOptionsRuleFactoryReportContentOrUserRuleClosure)
}
