/*
 * Shows the pin info row with the pinner's name, and separately toggles a "more" icon that
 * `render` never touches.
 */
package com.vallelix.controller.adapter.delegates.renderers

import android.view.View
import android.widget.TextView
import com.vallelix.extensions.ViewUtils
import com.vallelix.ui.models.HasPinner

class PinnerRenderer(
    private val pinInfoContainer: View,
    private val pinnerNameTextView: TextView,
    private val pinMoreIcon: View
) : Rendererer<HasPinner> {
    override fun render(item: HasPinner) {
        // A blank or null `pinInfo` hides the container, but the text is still assigned, so the
        // hidden view holds the blank value.
        ViewUtils.setVisible(pinInfoContainer, !item.pinInfo.isNullOrBlank())
        pinnerNameTextView.text = item.pinInfo
    }

    /**
     * Callers must call this on their own, because `render` leaves the icon in whatever state it
     * was last given.
     */
    fun isMoreIconVisible(visible: Boolean) {
        ViewUtils.setVisible(pinMoreIcon, visible)
    }
}
