/*
 * Each element is cast unchecked, so a wrong T fails only where elements are used.
 */
package com.vallelix.util

@Suppress("UNCHECKED_CAST")
inline fun <T> Array<Any?>.toCastedList(): List<T> = map { it as T }
