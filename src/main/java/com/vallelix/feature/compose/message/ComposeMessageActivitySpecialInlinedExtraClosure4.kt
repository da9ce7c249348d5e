package com.vallelix.feature.compose.message

import android.app.Activity
import com.vallelix.util.extraInternal

/**
 * Result is a nullable Boolean, so callers must handle null apart from false.
 */
class ComposeMessageActivitySpecialInlinedExtraClosure4(
    private val activity: Activity,
    private val key: String
) : () -> Boolean? {
    // Boxed java.lang.Boolean class, as the extra is read as an object.
    override fun invoke(): Boolean? =
        extraInternal(activity, key, Boolean::class.javaObjectType)
}
