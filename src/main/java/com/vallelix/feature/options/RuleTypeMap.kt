/*
 * Collects values each paired with a flag: unary plus on a value adds it with true, and unary
 * minus adds it with false.
 */
package com.vallelix.feature.options

@RuleMarker
class RuleTypeMap<T> : ArrayList<Pair<Boolean, T>>() {
    override val size: Int
        get() = super<ArrayList>.size

    override fun removeAt(index: Int) = super<ArrayList>.removeAt(index)

    operator fun T.unaryPlus() {
        add(true to this)
    }

    operator fun T.unaryMinus() {
        add(false to this)
    }
}
