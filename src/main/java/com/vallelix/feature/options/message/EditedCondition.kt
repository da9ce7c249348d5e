/*
 * Condition that returns the edited flag fixed at construction, so later changes to the message
 * are not seen.
 */
package com.vallelix.feature.options.message

internal class EditedCondition(private val isEdited: Boolean) : (() -> Boolean) {
    override fun invoke() = isEdited
}
