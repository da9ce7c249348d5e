/*
 * Configures the end-poll rule with type and permission filters, plus a custom condition built
 * from the ended and locked flags captured at construction.
 */
package com.vallelix.feature.options.message

internal class MessageOptionsRuleFactoryEndPollRuleClosure(
    private val isEnded: Boolean,
    private val isLocked: Boolean,
) : (Rule) -> Unit {
    override fun invoke(buildRule: Rule) = with(buildRule) {
        byType(EndPollTypeFilter)
        byPermission(EndPollPermissionFilter)
        custom(PollNotEndedOrLockedCondition(isEnded, isLocked))
    }
}
