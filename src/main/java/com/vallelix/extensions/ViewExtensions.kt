package com.vallelix.extensions

import android.graphics.PorterDuff
import android.view.View
import android.widget.CompoundButton
import androidx.annotation.ColorInt
import androidx.core.widget.CompoundButtonCompat

/** Shows the view when [visible], otherwise removes it from the layout. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** True when the view is [View.VISIBLE]; setting it shows the view or removes it from the layout. */
var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    @JvmName("setIsVisible")
    set(value) = setVisible(value)

/**
 * Sets the checked state without notifying [listener] of it: the listener is detached for the change and attached
 * again afterwards, so that only the user's own changes reach it.
 */
fun CompoundButton.setCheckedSilently(checked: Boolean, listener: CompoundButton.OnCheckedChangeListener?) {
    setOnCheckedChangeListener(null)
    isChecked = checked
    setOnCheckedChangeListener(listener)
}

/** Colors the button drawable (e.g. the box of a check box) with [color]. */
fun CompoundButton.setDrawableColorFilter(@ColorInt color: Int) {
    CompoundButtonCompat.getButtonDrawable(this)?.mutate()?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
}
