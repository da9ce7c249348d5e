/*
 * Maps true to 1 and false to 0 where a numeric flag is needed.
 */
package com.vallelix.extensions

fun Boolean.toInt() = if (this) 1 else 0
