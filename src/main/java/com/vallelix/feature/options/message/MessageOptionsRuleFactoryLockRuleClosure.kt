/*
 * Configures the lock rule from a type filter, the LOCK permission and a NotLockedCondition over
 * the message. A message whose lock state is missing or locked fails the custom check.
 */
package com.vallelix.feature.options.message

import com.vallelix.module.data.model.domain.MessageModel

internal class MessageOptionsRuleFactoryLockRuleClosure(private val messageModel: MessageModel) : (Rule) -> Unit {
    override fun invoke(buildRule: Rule) = with(buildRule) {
        byType(LockTypeFilter)
        byPermission(LockPermissionFilter)
        custom(NotLockedCondition(messageModel))
    }
}
