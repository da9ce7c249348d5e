/*
 * Stateless rule for deletion, with its type from DeleteTypeFilter and its permission from
 * DeletePermissionFilter, and no custom condition.
 */
package com.vallelix.feature.options.message

internal object MessageOptionsRuleFactoryDeleteRuleClosure : (Rule) -> Unit {
    override fun invoke(buildRule: Rule) = with(buildRule) {
        byType(DeleteTypeFilter)
        byPermission(DeletePermissionFilter)
    }
}
