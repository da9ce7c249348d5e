package com.vallelix.feature.options

/**
 * A list that serves as a builder receiver. Inside the block, items are appended with unary plus.
 */
@RuleMarker
class RuleType<T> : ArrayList<T>() {
    // Allows "+item" inside a builder block to append the item
    operator fun T.unaryPlus() {
        add(this)
    }
}
