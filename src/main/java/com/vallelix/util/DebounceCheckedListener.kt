/*
 * Checked-change listener that passes each new state first to the callback, then to the debouncer.
 */
package com.vallelix.util

import android.widget.CompoundButton
import com.vallelix.ui.view.Debouncer

class DebounceCheckedListener(
        val debouncer: Debouncer<Boolean>,
        private val onCheckedChanged: (Boolean) -> Unit = {}
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(compoundButton: CompoundButton, checked: Boolean) {
        onCheckedChanged.invoke(checked)
        debouncer.debounce(checked)
    }
}
