/*
 * Configures the notifications-off rule from the message type and a SubscribedCondition. Unlike
 * most rule closures here, it sets no permission filter.
 */
package com.vallelix.feature.options.message

import com.vallelix.module.data.model.domain.MessageModel

internal class MessageOptionsRuleFactoryNotificationOffRuleClosure(private val messageModel: MessageModel) : (Rule) -> Unit {

    override fun invoke(buildRule: Rule) = with(buildRule) {
        byType(NotificationOffTypeFilter)
        custom(SubscribedCondition(messageModel))
    }
}
