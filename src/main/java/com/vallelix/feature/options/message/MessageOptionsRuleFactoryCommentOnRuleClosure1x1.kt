/*
 * Calls the unary plus on MessageModel.Type.NEWS inside the given RuleType and nothing else, the
 * same single entry commentOffRule writes in byType.
 */
package com.vallelix.feature.options.message

import com.vallelix.feature.options.RuleType
import com.vallelix.module.data.model.domain.MessageModel

internal object MessageOptionsRuleFactoryCommentOnRuleClosure1x1 : (RuleType<MessageModel.Type>) -> Unit {
    override fun invoke(t: RuleType<MessageModel.Type>) {
        with(t) {
            +MessageModel.Type.NEWS
        }
    }
}
