/*
 * Tints a drawable: on API 21 and older it uses an SRC_IN colour filter, and on newer versions it
 * uses DrawableCompat.setTint.
 */
package com.vallelix.extensions

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

fun Drawable.setTintCompat(@ColorInt tint: Int) {
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
        this.setColorFilter(tint, PorterDuff.Mode.SRC_IN)
    } else {
        DrawableCompat.setTint(this, tint)
    }
}
