package com.vallelix.util

/**
 * Shared error callback that drops every Throwable passed to it.
 */
object RxUtilsSubscribeClosure9 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // Errors are ignored.
    }
}
