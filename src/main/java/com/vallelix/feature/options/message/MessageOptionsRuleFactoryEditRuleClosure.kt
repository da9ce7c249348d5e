/*
 * Stateless edit rule, with its type from EditTypeFilter and its permission from
 * EditPermissionFilter, and no custom condition.
 */
package com.vallelix.feature.options.message

internal object MessageOptionsRuleFactoryEditRuleClosure : (Rule) -> Unit {
    override fun invoke(buildRule: Rule) = with(buildRule) {
        byType(EditTypeFilter)
        byPermission(EditPermissionFilter)
    }
}
