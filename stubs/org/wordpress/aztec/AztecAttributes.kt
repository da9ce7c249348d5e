// Stand-in for Aztec's AztecAttributes (org.wordpress.aztec): a small replacement written from the app's callers.
package org.wordpress.aztec

import org.xml.sax.Attributes
import org.xml.sax.helpers.AttributesImpl

/** The HTML attributes of an element (read with getValue(name), from SAX's AttributesImpl). */
class AztecAttributes(attributes: Attributes = AttributesImpl()) : AttributesImpl(attributes) {

    fun setValue(key: String, value: String) {
        val index = getIndex(key)
        if (index == -1) {
            addAttribute("", key, key, "string", value)
        } else {
            setValue(index, value)
        }
    }
}
