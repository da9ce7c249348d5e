/*
 * Invoking it returns the nullable Boolean that extraInternal reads from the held activity under
 * key, using the boxed type.
 */
package com.vallelix.ui.activities

import android.app.Activity
import com.vallelix.util.extraInternal

class SelectUsersActivitySpecialInlinedExtraClosure6(private val thisExtra: Activity, private val key: String) : () -> Boolean? {

    override fun invoke(): Boolean? = extraInternal(thisExtra, key, Boolean::class.javaObjectType)
}
