/*
 * Names UPDATE, POLL and COMMENT as the message types for the edit history rule.
 * MessageOptionsRuleFactoryEditHistoryRuleClosure passes it to byType and adds an EditedCondition.
 */
package com.vallelix.feature.options.message

import com.vallelix.feature.options.RuleType
import com.vallelix.module.data.model.domain.MessageModel

/**
 * Allowed message types for edit history option.
 */
internal object EditHistoryTypeFilter : (RuleType<MessageModel.Type>) -> Unit {
    override fun invoke(typeRule: RuleType<MessageModel.Type>) = with(typeRule) {
        +MessageModel.Type.UPDATE
        +MessageModel.Type.POLL
        +MessageModel.Type.COMMENT
    }
}
