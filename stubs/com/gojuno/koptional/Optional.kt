/*
 * Small stand-in for the koptional library (com.gojuno.koptional), which is not served here.
 * Written from the app's callers: only the members the app uses (Optional, Some, None, toNullable, toOptional).
 */
package com.gojuno.koptional

/**
 * A value that is either present ([Some]) or absent ([None]); lets nullable values travel through RxJava streams.
 */
sealed class Optional<out T : Any> {

    /**
     * The held value for [Some], null for [None].
     */
    abstract fun toNullable(): T?
}

data class Some<out T : Any>(val value: T) : Optional<T>() {

    override fun toNullable(): T = value

    override fun toString(): String = "Some($value)"
}

object None : Optional<Nothing>() {

    override fun toNullable(): Nothing? = null

    override fun toString(): String = "None"
}

/**
 * [Some] for a non-null receiver, [None] for null.
 */
fun <T : Any> T?.toOptional(): Optional<T> = if (this == null) None else Some(this)
