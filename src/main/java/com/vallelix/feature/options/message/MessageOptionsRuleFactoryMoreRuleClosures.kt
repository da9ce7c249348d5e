/*
 * Sets up the rules for message options. Each class captures facts about a message when it is
 * built. When invoked on a Rule, it sets type and permission filters and a custom predicate read
 * from those facts. The flag-based classes hold plain values, while the two model-based ones read
 * the model inside the predicate.
 */
package com.vallelix.feature.options.message

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.MessageModel.Type
import com.vallelix.module.data.model.domain.RestrictableModel
import com.vallelix.module.data.model.domain.SubscribableModel
import com.vallelix.module.data.model.domain.TranslationModel

internal class MessageOptionsRuleFactoryUnlockRuleClosure(private val model: MessageModel) : (Rule) -> Unit {
    override fun invoke(rule: Rule) = with(rule) {
        byType(LockTypeFilter)
        byPermission(LockPermissionFilter)
        // Only a RestrictableModel whose restriction state says locked passes; any other model, or
        // a null restriction state, gives false.
        custom { (model as? RestrictableModel)?.restrictionState?.isLocked == true }
    }
}

internal class MessageOptionsRuleFactoryNotificationOnRuleClosure(private val model: MessageModel) : (Rule) -> Unit {
    override fun invoke(rule: Rule) = with(rule) {
        byType(NotificationOffTypeFilter)
        // Compares with false, so a model that isn't a SubscribableModel, or a null subscription
        // flag, gives false instead of passing.
        custom { (model as? SubscribableModel)?.isSubscribed == false }
    }
}

internal class MessageOptionsRuleFactoryPinRuleClosure(
    private val hasPermission: Boolean,
    private val hasNetworkRecipient: Boolean,
    private val hasGroupRecipient: Boolean,
    private val notPinned: Boolean,
    private val canPin: Boolean,
) : (Rule) -> Unit {
    override fun invoke(rule: Rule) = with(rule) {
        byType { +Type.UPDATE; +Type.NEWS; +Type.POLL; +Type.EVENT }
        // Needs the permission, at least one network or group recipient, not being pinned now, and
        // canPin. For example, a group-only message with all other flags true passes, while one
        // with neither recipient fails.
        custom { hasPermission && (hasNetworkRecipient || hasGroupRecipient) && notPinned && canPin }
    }
}

internal class MessageOptionsRuleFactoryUnpinRuleClosure(
    private val hasPermission: Boolean,
    private val hasNetworkRecipient: Boolean,
    private val hasGroupRecipient: Boolean,
    private val isPinned: Boolean,
    private val canUnpin: Boolean,
) : (Rule) -> Unit {
    override fun invoke(rule: Rule) = with(rule) {
        byType { +Type.UPDATE; +Type.NEWS; +Type.POLL; +Type.EVENT }
        // Same permission and recipient check as pinning, but the message must be pinned and
        // canUnpin must hold.
        custom { hasPermission && (hasNetworkRecipient || hasGroupRecipient) && isPinned && canUnpin }
    }
}

internal class MessageOptionsRuleFactoryUnVoteRuleClosure(
    private val hasUserVoted: Boolean,
    private val isLocked: Boolean,
    private val isEnded: Boolean,
) : (Rule) -> Unit {
    override fun invoke(rule: Rule) = with(rule) {
        byType { +Type.POLL }
        // A poll vote can be taken back only when the user has voted and the poll is neither
        // locked nor ended.
        custom { hasUserVoted && !isLocked && !isEnded }
    }
}

internal class MessageOptionsRuleFactoryReinstateEventRuleClosure(private val isCancelled: Boolean) : (Rule) -> Unit {
    override fun invoke(rule: Rule) = with(rule) {
        byType { +Type.EVENT }
        byPermission { +MessageModel.MessagePermission.REINSATE_EVENT }
        // The predicate holds only for a cancelled event.
        custom { isCancelled }
    }
}

/** Translate is offered once: while a translation shows, "show original" is offered instead (unless that is ignored). */
internal class MessageOptionsRuleFactoryTranslateRuleClosure(
    private val isDeleted: Boolean,
    private val isTranslationsEnabled: Boolean,
    private val translation: TranslationModel?,
    private val ignoreRemoveTranslation: Boolean,
) : (Rule) -> Unit {
    override fun invoke(rule: Rule) = with(rule) {
        byType { +Type.UPDATE; +Type.COMMENT; +Type.NEWS; +Type.POLL; +Type.EVENT }
        // Example: with translations on and a translation showing, the predicate passes only if
        // ignoreRemoveTranslation is true; a deleted message never passes.
        custom { !isDeleted && isTranslationsEnabled && (translation == null || ignoreRemoveTranslation) }
    }
}

internal class MessageOptionsRuleFactoryShowOriginalContentRuleClosure(
    private val translation: TranslationModel?,
    private val isDeleted: Boolean,
) : (Rule) -> Unit {
    override fun invoke(rule: Rule) = with(rule) {
        // No type filter here, so the predicate alone decides: a translation must be present on a
        // message that isn't deleted.
        custom { translation != null && !isDeleted }
    }
}

/** Others' messages only: the author can edit their own message, a reporter can't. */
internal object MessageOptionsRuleFactoryReportContentOrUserRuleClosure : (Rule) -> Unit {
    override fun invoke(rule: Rule) = with(rule) {
        // The only closure here that also lists APP_UPDATE. Being an object, it holds no state and
        // is shared.
        byType { +Type.UPDATE; +Type.COMMENT; +Type.NEWS; +Type.POLL; +Type.EVENT; +Type.APP_UPDATE }
        withoutPermission { +MessageModel.MessagePermission.EDIT }
    }
}
