/*
 * Switches a message footer between its normal and locked forms based on the item's restriction
 * state, and fills in the lock message for the item's type when it is locked.
 */
package com.vallelix.controller.adapter.delegates.renderers

import android.view.View
import android.widget.TextView
import com.vallelix.extensions.ViewUtils
import com.vallelix.module.data.model.domain.RestrictableModel
import com.vallelix.ui.models.Restrictable
import com.vallelix.usecase.StringProvider

class RestrictionRenderer(
    private val messageFooterLinearLayout: View,
    private val messageFooterLockedLayout: View,
    private val messageFooterLockedText: TextView,
    private val stringProvider: StringProvider
) : Rendererer<Restrictable> {

    override fun render(item: Restrictable) {
        // A state that is neither OPEN nor locked hides both footers.
        ViewUtils.setVisible(messageFooterLinearLayout, item.restrictionState == RestrictableModel.State.OPEN)
        ViewUtils.setVisible(messageFooterLockedLayout, item.restrictionState.isLocked)
        // The text is written only when locked, so the hidden locked view keeps its earlier text.
        if (item.restrictionState.isLocked) {
            messageFooterLockedText.text = stringProvider.getLockMessage(item.type.type)
        }
    }
}
