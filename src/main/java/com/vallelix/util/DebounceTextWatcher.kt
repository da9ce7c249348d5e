package com.vallelix.util

import android.text.Editable
import android.text.TextWatcher
import com.vallelix.ui.view.Debouncer

/**
 * A [TextWatcher] that passes every change of the text to its [debouncer], so that the debouncer's action runs once
 * the text has not changed for the debounce time.
 */
open class DebounceTextWatcher(private val debouncer: Debouncer<CharSequence>) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        debouncer.debounce(s.toString())
    }

    override fun afterTextChanged(s: Editable) = Unit
}
