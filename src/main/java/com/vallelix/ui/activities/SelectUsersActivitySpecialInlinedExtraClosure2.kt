/*
 * Returns, when invoked, the nullable Int that extraInternal gives for the held activity and key,
 * requested as boxed Integer.
 */
package com.vallelix.ui.activities

import android.app.Activity
import com.vallelix.util.extraInternal

class SelectUsersActivitySpecialInlinedExtraClosure2(private val thisExtra: Activity, private val key: String) : () -> Int? {

    override fun invoke(): Int? = extraInternal(thisExtra, key, Int::class.javaObjectType)
}
