/*
 * Returns, when invoked, the nullable String that extraInternal gives for the held activity and
 * key.
 */
package com.vallelix.ui.activities

import android.app.Activity
import com.vallelix.util.extraInternal

class SelectUsersActivitySpecialInlinedExtraClosure(private val thisExtra: Activity, private val key: String) : () -> String? {

    override fun invoke(): String? = extraInternal(thisExtra, key, String::class.java)
}
