package com.vallelix.util.helper

import android.text.Editable
import android.text.TextWatcher

/**
 * A listener not interested in all callbacks of [TextWatcher] simply implements
 * this interface and overrides only those callbacks it is interested in.
 */
interface SimpleTextWatcher : TextWatcher {

    /**
     * Every callback defaults to a no-op, so implementers override only the ones they need.
     */
    override fun beforeTextChanged(sequence: CharSequence, start: Int, count: Int, after: Int) {
        // nothing here, just override if needed
    }

    override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
        // nothing here, just override if needed
    }

    override fun afterTextChanged(editable: Editable) {
        // nothing here, just override if needed
    }
}
