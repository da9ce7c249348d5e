/*
 * Returns true only when the poll is neither ended nor locked. For example, isEnded=false with
 * isLocked=true gives false.
 */
package com.vallelix.feature.options.message

internal class PollNotEndedOrLockedCondition(
    private val isEnded: Boolean,
    private val isLocked: Boolean,
) : (() -> Boolean) {
    override fun invoke(): Boolean {
        return !isEnded && !isLocked
    }
}
