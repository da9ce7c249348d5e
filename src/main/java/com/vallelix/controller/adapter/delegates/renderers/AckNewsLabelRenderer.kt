/*
 * Shows or hides an acknowledgement badge and styles it by whether the user has acknowledged the
 * item: green with the acknowledged text, or orange with the to-acknowledge text. The colour goes
 * onto the text when isTextOnly is true, and otherwise tints the text view's background.
 */
package com.vallelix.controller.adapter.delegates.renderers

import android.content.Context
import android.view.View
import android.widget.TextView
import com.vallelix.extensions.ViewUtils
import com.vallelix.extensions.getColorCompat
import com.vallelix.extensions.setTintCompat
import com.vallelix.ui.models.Acknowledgeable
import nl.vallelix.mytao.R

class AckNewsLabelRenderer(
    private val ackNewsLabelLayout: View,
    private val ackNewsTextView: TextView,
    private val isTextOnly: Boolean? = false
) : Rendererer<Acknowledgeable> {

    val context: Context = ackNewsLabelLayout.context

    override fun render(item: Acknowledgeable) {
        // The badge's colour and text are still set below while it is hidden.
        ViewUtils.setVisible(ackNewsLabelLayout, item.isAcknowledgeable)

        val colorRes: Int
        val stringRes: Int
        if (item.isAcknowledgedByUser) {
            // The value from getColorCompat is passed straight to setTextColor, so it is a colour
            // value, not a resource id.
            colorRes = context.getColorCompat(R.color.green_success)
            stringRes = R.string.NEWS_ITEM_BADGE_ACKNOWLEDGED
        } else {
            colorRes = context.getColorCompat(R.color.orange_warning)
            stringRes = R.string.NEWS_ITEM_BADGE_TO_ACKNOWLEDGE
        }

        // A null isTextOnly fails this check, so it takes the background-tint branch, like false.
        if (isTextOnly == true) {
            ackNewsTextView.setTextColor(colorRes)
        } else {
            ackNewsTextView.background.setTintCompat(colorRes)
        }
        ackNewsTextView.setText(stringRes)
    }
}
