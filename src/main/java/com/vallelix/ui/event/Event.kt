package com.vallelix.ui.event

/**
 * Used as a wrapper for data that is exposed via a LiveData that represents an event.
 */
open class Event<out T>(private val content: T) {

    /**
     * Readable from outside so callers can check whether an event was handled without consuming
     * it.
     */
    var consumed = false
        private set // Allow external read but not write

    /**
     * Returns the content and prevents its use again.
     */
    fun consume(): T? {
        // Only the first call returns the content; every later call returns null.
        return if (consumed) {
            null
        } else {
            consumed = true
            content
        }
    }

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peek(): T = content

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Event<*>

        if (content != other.content) return false
        // Consumed state is part of equality, so two events with equal content differ once only
        // one has been consumed.
        if (consumed != other.consumed) return false

        return true
    }

    override fun hashCode(): Int {
        // Null content hashes as 0.
        var result = content?.hashCode() ?: 0
        result = 31 * result + consumed.hashCode()
        return result
    }
}
