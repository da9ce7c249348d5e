/*
 * Builds the comment-on option on a Rule receiver in three steps: a type filter, a permission
 * filter, then a CommentsDisabledCondition over the same message model.
 */
package com.vallelix.feature.options.message

import com.vallelix.module.data.model.domain.MessageModel

internal class MessageOptionsRuleFactoryCommentOnRuleClosure(private val messageModel: MessageModel) : (Rule) -> Unit {
    override fun invoke(buildRule: Rule) = with(buildRule) {
        byType(MessageOptionsRuleFactoryCommentOnRuleClosure1x1)
        byPermission(MessageOptionsRuleFactoryCommentOnRuleClosure1x2)
        // A new condition is created on each invoke, and it reads the restriction state only when
        // it is invoked itself.
        custom(CommentsDisabledCondition(messageModel))
    }
}
