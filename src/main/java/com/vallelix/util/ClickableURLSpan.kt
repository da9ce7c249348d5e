/*
 * URL span whose click hands its URL to the given listener.
 */
package com.vallelix.util

import android.text.style.URLSpan
import android.view.View

class ClickableURLSpan(url: String, private val clickListener: (url: String) -> Unit) :
    URLSpan(url) {
    override fun onClick(widget: View) {
        clickListener(url)
    }
}
