package com.vallelix.util

import android.content.Context
import android.graphics.Typeface

/** Loads the FontAwesome icon font from the assets once and shares it. */
object TypefaceUtils {
    private const val FONT_AWESOME_PATH = "fonts/fontawesome-webfont.ttf"
    private var fontAwesome: Typeface? = null

    /**
     * Synchronized, so two first calls on different threads create and cache a single typeface.
     */
    @JvmStatic
    @Synchronized
    fun getTypefaceAwesome(context: Context): Typeface =
        fontAwesome ?: Typeface.createFromAsset(context.applicationContext.assets, FONT_AWESOME_PATH).also { fontAwesome = it }
}
