/*
 * Reads the toolbar, status bar and button colours from the app's colour resources once and hands
 * the same object to every later caller. The link colour always equals the button colour, and the
 * primary text colour is a fixed constant rather than a resource.
 */
package com.vallelix.util

import androidx.core.content.ContextCompat
import com.vallelix.VallelixApplication
import nl.vallelix.mytao.R

/** The colours the screens of the current network use for toolbars, the status bar and buttons. */
class NetworkColors private constructor(
    val toolbarBgColor: Int,
    val toolbarFgColor: Int,
    val statusBarColor: Int,
    val networkButtonColor: Int
) {
    /**
     * Links share the button colour, so changing the accent resource changes both.
     */
    val networkLinkColor: Int get() = networkButtonColor
    /**
     * The literal is above Int.MAX_VALUE, so Kotlin types it as Long; toInt keeps the same 32 bits
     * as an ARGB colour int.
     */
    val defaultPrimaryTextColor: Int get() = 0xDE000000.toInt()

    companion object {
        // Written only by getInstance, so the colours read on the first call are kept for the rest
        // of the process.
        private var instance: NetworkColors? = null

        // Synchronized so two threads racing on the first call cannot build two objects; while
        // instance is null it reads the resources through the application context and stores the
        // result through also.
        @JvmStatic
        @Synchronized
        fun getInstance(): NetworkColors = instance ?: VallelixApplication.getApplication().let { context ->
            NetworkColors(
                toolbarBgColor = ContextCompat.getColor(context, R.color.colorPrimary),
                toolbarFgColor = ContextCompat.getColor(context, R.color.toolbarForeground),
                statusBarColor = ContextCompat.getColor(context, R.color.colorPrimaryDark),
                networkButtonColor = ContextCompat.getColor(context, R.color.colorAccent)
            )
        }.also { instance = it }
    }
}
