/*
 * Wraps an activity and key as a () -> Boolean?, re-reading through extraInternal on every call.
 */
package com.vallelix.feature.compose.news

import android.app.Activity
import com.vallelix.util.extraInternal

internal class ComposeNewsActivitySpecialInlinedExtraClosure3(
    private val activity: Activity,
    private val key: String
) : () -> Boolean? {
    /**
     * javaObjectType passes boxed java.lang.Boolean, not primitive boolean.
     */
    override fun invoke(): Boolean? = extraInternal(activity, key, Boolean::class.javaObjectType)
}
