/*
 * Permission filter for the delete rule, which MessageOptionsRuleFactoryDeleteRuleClosure passes
 * to byPermission. Its one unary plus call applies DELETE to the given RuleType.
 */
package com.vallelix.feature.options.message

import com.vallelix.feature.options.RuleType
import com.vallelix.module.data.model.domain.MessageModel

internal object DeletePermissionFilter : (RuleType<MessageModel.MessagePermission>) -> Unit {
    override fun invoke(permissionRule: RuleType<MessageModel.MessagePermission>) =
        with(permissionRule) {
            +MessageModel.MessagePermission.DELETE
        }
}
