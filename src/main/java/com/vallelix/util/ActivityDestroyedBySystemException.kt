/*
 * Checked exception type that carries only a message and adds no behavior.
 */
package com.vallelix.util

class ActivityDestroyedBySystemException(message: String) : Exception(message)
