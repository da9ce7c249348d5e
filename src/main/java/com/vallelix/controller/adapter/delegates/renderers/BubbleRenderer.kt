/*
 * Shows a bubble's title row, filling its text and start icon; a null bubble hides the row.
 */
package com.vallelix.controller.adapter.delegates.renderers

import android.view.View
import android.widget.TextView
import com.vallelix.extensions.ViewUtils
import com.vallelix.ui.models.Bubble

class BubbleRenderer(
    private val bubbleTitleLinearLayout: View,
    private val bubbleTitleTextView: TextView,
) : Rendererer<Bubble?> {

    override fun render(item: Bubble?) {
        ViewUtils.setVisible(bubbleTitleLinearLayout, item != null)
        bubbleTitleTextView.text = item?.text
        // Resource id 0 clears the start drawable, so a null bubble or icon leaves no icon.
        bubbleTitleTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(item?.icon ?: 0, 0, 0, 0)
    }
}
