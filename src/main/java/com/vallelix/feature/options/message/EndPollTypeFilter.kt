/*
 * Lists POLL as the only message type for the end-poll rule, which
 * MessageOptionsRuleFactoryEndPollRuleClosure hands to byType.
 */
package com.vallelix.feature.options.message

import com.vallelix.feature.options.RuleType
import com.vallelix.module.data.model.domain.MessageModel

internal object EndPollTypeFilter : (RuleType<MessageModel.Type>) -> Unit {

    override fun invoke(typeRule: RuleType<MessageModel.Type>) = with(typeRule) {
        +MessageModel.Type.POLL
    }
}
