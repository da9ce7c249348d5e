/*
 * Lets a message option be declared with a small DSL: each call to byType, byPermission,
 * withoutPermission or custom adds one condition. isAllowed is true only when every added
 * condition holds for the message. Conditions are checked when isAllowed runs, not when they are
 * declared.
 */
package com.vallelix.feature.options.message

import com.vallelix.feature.options.RuleMarker
import com.vallelix.feature.options.RuleType
import com.vallelix.module.data.model.domain.MessageModel

/** The conditions under which a message option is offered: all must hold. */
@RuleMarker
class Rule(private val model: MessageModel) {
    private val conditions = mutableListOf<() -> Boolean>()
    /**
     * The model's comma-separated permission string, split and trimmed. It is parsed once, at
     * first use by a permission condition. For "edit, delete" this gives ["edit", "delete"].
     */
    private val granted: List<String> by lazy { model.permissions.split(",").map { it.trim() } }

    fun byType(block: RuleType<MessageModel.Type>.() -> Unit) {
        val types = RuleType<MessageModel.Type>().apply(block)
        conditions += { model.type in types }
    }

    fun byPermission(block: RuleType<MessageModel.MessagePermission>.() -> Unit) {
        val required = RuleType<MessageModel.MessagePermission>().apply(block)
        // Every listed permission must be granted. An empty list passes, because all on an empty
        // collection is true.
        conditions += { required.all { it.permission in granted } }
    }

    fun withoutPermission(block: RuleType<MessageModel.MessagePermission>.() -> Unit) {
        val excluded = RuleType<MessageModel.MessagePermission>().apply(block)
        // Fails if any listed permission is granted. An empty list passes.
        conditions += { excluded.none { it.permission in granted } }
    }

    fun custom(condition: () -> Boolean) {
        conditions += condition
    }

    /**
     * With no conditions added, this returns true.
     */
    fun isAllowed(): Boolean = conditions.all { it() }
}

/**
 * Runs the DSL block against a fresh Rule for the model and returns it ready for isAllowed.
 */
fun buildRule(model: MessageModel, block: Rule.() -> Unit): Rule = Rule(model).apply(block)
