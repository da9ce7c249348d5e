/*
 * Shows a translated title when the item's translation has one, and hides the title view
 * otherwise.
 */
package com.vallelix.controller.adapter.delegates.renderers

import android.widget.TextView
import com.vallelix.extensions.ViewUtils
import com.vallelix.ui.models.Translatable

class TitleTranslationRenderer<T : Translatable>(
    private val translationTitleTextView: TextView
) : Rendererer<T> {

    override fun render(item: T) {
        // A null translation or a null title both fall through to the hiding branch, so text from
        // an earlier render is hidden rather than shown stale.
        item.translation
            ?.title
            ?.let { title ->
                translationTitleTextView.text = title
                ViewUtils.setVisible(translationTitleTextView, true)
            }
            ?: ViewUtils.setVisible(translationTitleTextView, false)
    }
}
