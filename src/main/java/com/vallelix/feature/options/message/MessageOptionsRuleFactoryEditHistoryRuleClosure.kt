/*
 * Configures the edit-history rule from the message type and the isEdited flag, with no permission
 * filter applied.
 */
package com.vallelix.feature.options.message

internal class MessageOptionsRuleFactoryEditHistoryRuleClosure(private val isEdited: Boolean) : (Rule) -> Unit {

    override fun invoke(buildRule: Rule) = with(buildRule) {
        byType(EditHistoryTypeFilter)
        custom(EditedCondition(isEdited))
    }
}
