/*
 * Calls the unary plus on MessageModel.MessagePermission.DELETE inside the given RuleType and
 * nothing else, the same single entry commentOffRule writes in its byPermission block.
 */
package com.vallelix.feature.options.message

import com.vallelix.feature.options.RuleType
import com.vallelix.module.data.model.domain.MessageModel

internal object MessageOptionsRuleFactoryCommentOnRuleClosure1x2 : (RuleType<MessageModel.MessagePermission>) -> Unit {
    override fun invoke(t: RuleType<MessageModel.MessagePermission>) {
        with(t) {
            +MessageModel.MessagePermission.DELETE
        }
    }
}
