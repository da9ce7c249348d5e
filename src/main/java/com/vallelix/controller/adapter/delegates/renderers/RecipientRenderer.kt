/*
 * Shows a recipients badge in a label tinted with the network's toolbar colors, and draws the tail
 * of the recipients text, from a given index onward, at reduced opacity. A null badge removes the
 * label from the layout.
 */
package com.vallelix.controller.adapter.delegates.renderers

import android.graphics.PorterDuff
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.vallelix.ui.models.RecipientsBadge
import com.vallelix.util.NetworkColors

class RecipientRenderer(
    private val recipientLabelTextView: TextView,
) : Rendererer<RecipientsBadge?> {

    /**
     * The colors are applied once, when the renderer is built, and not again on each render.
     */
    init {
        val networkColors = NetworkColors.getInstance()
        // SRC_ATOP paints the toolbar background color over the drawable's opaque pixels only, so
        // the drawable keeps its shape.
        recipientLabelTextView.background.setColorFilter(
            networkColors.toolbarBgColor,
            PorterDuff.Mode.SRC_ATOP,
        )
        recipientLabelTextView.setTextColor(
            networkColors.toolbarFgColor,
        )
    }

    override fun render(badge: RecipientsBadge?) {
        if (badge == null) {
            recipientLabelTextView.visibility = View.GONE
        } else {
            recipientLabelTextView.visibility = View.VISIBLE
            val spannable = SpannableString(badge.recipients)
            // Recipients from fadeStartIndex on are drawn in a faded text color
            if (badge.fadeStartIndex < badge.recipients.length) {
                // The fade keeps the label's current text color and sets its alpha to 153 of 255,
                // about 60% opacity. For "Ann, Bob, Cy" with fadeStartIndex 5, characters 5
                // through 11, "Bob, Cy", are faded.
                spannable.setSpan(
                    ForegroundColorSpan(
                        ColorUtils.setAlphaComponent(
                            recipientLabelTextView.currentTextColor,
                            153,
                        ),
                    ),
                    badge.fadeStartIndex,
                    badge.recipients.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                )
            }
            recipientLabelTextView.text = spannable
        }
    }
}
