/*
 * Shows the header options button only for items that have options, and enlarges its touch area
 * while it is shown and clears that area while it is hidden.
 */
package com.vallelix.controller.adapter.delegates.renderers

import android.view.View
import com.vallelix.extensions.ViewUtils
import com.vallelix.ui.models.HasOptions
import com.vallelix.util.UiUtils

class OptionsRenderer(
    private val headerOptionsCompatImageButton: View
) : Rendererer<HasOptions> {

    override fun render(item: HasOptions) {
        ViewUtils.setVisible(headerOptionsCompatImageButton, item.hasOptions)
        if (item.hasOptions) {
            // The two 48 values are passed through unchanged to `UiUtils`.
            UiUtils.increaseTouchableArea(headerOptionsCompatImageButton.context, headerOptionsCompatImageButton, 48, 48)
        } else {
            UiUtils.clearTouchableArea(headerOptionsCompatImageButton)
        }
    }
}
