/*
 * Lists six message types for the delete option, each applied to the receiving RuleType through
 * its unary plus operator. MessageOptionsRuleFactoryDeleteRuleClosure hands this object to byType.
 */
package com.vallelix.feature.options.message

import com.vallelix.feature.options.RuleType
import com.vallelix.module.data.model.domain.MessageModel

/**
 * Allowed message types for message delete option.
 */
internal object DeleteTypeFilter : (RuleType<MessageModel.Type>) -> Unit {
    override fun invoke(typeRule: RuleType<MessageModel.Type>) = with(typeRule) {
        +MessageModel.Type.UPDATE
        +MessageModel.Type.APP_UPDATE
        +MessageModel.Type.COMMENT
        +MessageModel.Type.NEWS
        +MessageModel.Type.POLL
        +MessageModel.Type.EVENT
    }
}
