@file:JvmName("FragmentArgumentsKt")

package com.vallelix.util

import androidx.fragment.app.Fragment

/**
 * Helper property to access the Fragment Arguments without an initial value
 *
 * WARNING: retrieval of the value before it has been set will throw an IllegalStateException
 */
inline fun <reified T : Any?> Fragment.argument() = FragmentArgument<T> {
    // Throws IllegalStateException on every read until the argument is set.
    error("No property `${it.name}` found")
}

/**
 * Helper property to access the Fragment Arguments without an initial value but the value can be null
 */
inline fun <reified T : Any?> Fragment.argumentOrNull() = FragmentArgument<T?> {
    // Missing entries read as null, and the bundle is checked again on the next read.
    null
}

/**
 * Helper property to access the Fragment Arguments with an initial value
 *
 * @see argument
 */
inline fun <reified T : Any?> Fragment.argumentOrDefault(default: T) = FragmentArgument<T> {
    // Used when the bundle has no entry with this property's name.
    default
}
