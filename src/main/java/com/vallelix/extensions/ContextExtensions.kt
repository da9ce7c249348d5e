package com.vallelix.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.vallelix.util.Logger
import nl.vallelix.mytao.R

private const val TAG = "ContextExtensions"

fun Context.getInflater(): LayoutInflater = LayoutInflater.from(this)

val Context.inflater: LayoutInflater
    @JvmName("inflater")
    get() = getInflater()

fun Context.getDrawableCompat(@DrawableRes drawableRes: Int): Drawable? = ContextCompat.getDrawable(this, drawableRes)

/**
 * Starts the activity of [intent]; when no installed application handles it the user is told so with a toast.
 */
fun Context.startActivityOrInform(intent: Intent) {
    try {
        startActivity(intent)
    } catch (exception: ActivityNotFoundException) {
        Logger.debug(TAG, "No activity handles $intent")
        Toast.makeText(this, R.string.no_application_available_to_view_this_file_type, Toast.LENGTH_LONG).show()
    }
}

/** A snackbar over the activity's content view; the caller adds actions and shows it. */
fun Activity.makeSnackbar(@StringRes text: Int, duration: Int): Snackbar =
    Snackbar.make(findViewById<View>(android.R.id.content), text, duration)
