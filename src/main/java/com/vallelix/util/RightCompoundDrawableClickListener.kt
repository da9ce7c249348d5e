package com.vallelix.util

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * Touch listener for a [TextView] that reports a tap on its right compound drawable (e.g. a clear icon) through
 * [onDrawableClicked]. [touchPadding] widens the tappable area around the drawable, in pixels. Touches elsewhere
 * are left to the view.
 */
abstract class RightCompoundDrawableClickListener(private val touchPadding: Int) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val textView = v as? TextView ?: return false
        val drawable = textView.compoundDrawables[DRAWABLE_RIGHT] ?: return false
        val drawableStart = textView.width - textView.paddingRight - drawable.bounds.width() - touchPadding
        if (event.x < drawableStart) return false

        if (event.action == MotionEvent.ACTION_UP) {
            onDrawableClicked(v)
        }
        return true
    }

    protected abstract fun onDrawableClicked(v: View)

    private companion object {
        const val DRAWABLE_RIGHT = 2
    }
}
