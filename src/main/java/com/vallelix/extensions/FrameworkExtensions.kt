/*
 * Window and color helpers. makeStatusBarTransparent sets layout flags through addSystemUiFlag,
 * which ORs bits into the decor view's system UI visibility, and then clears the status bar color.
 * removeSystemUiFlag clears bits, and getColorCompat resolves a color resource.
 */
package com.vallelix.extensions

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.Window
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Lets the activity's content draw under a transparent status bar. */
fun Activity.makeStatusBarTransparent() {
    window.addSystemUiFlag(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    window.statusBarColor = Color.TRANSPARENT
}

@Suppress("DEPRECATION")
fun Window.addSystemUiFlag(flag: Int) {
    // OR keeps the flags already set, so each call only adds bits.
    decorView.systemUiVisibility = decorView.systemUiVisibility or flag
}

@Suppress("DEPRECATION")
fun Window.removeSystemUiFlag(flag: Int) {
    decorView.systemUiVisibility = decorView.systemUiVisibility and flag.inv()
}

@ColorInt
fun Context.getColorCompat(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)
