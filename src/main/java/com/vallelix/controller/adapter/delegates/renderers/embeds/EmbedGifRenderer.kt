/*
 * Shows a gif embed first as its thumbnail with a play button. A tap on the layout hides both and
 * loads the animated gif from the item's url into the gif view.
 */
package com.vallelix.controller.adapter.delegates.renderers.embeds

import android.view.View
import android.widget.ImageView
import com.vallelix.api.GlideApp
import com.vallelix.controller.adapter.delegates.renderers.Rendererer
import com.vallelix.extensions.ViewUtils
import com.vallelix.ui.models.AttachmentUiModel

/** Shows a gif's still preview with a play button; a tap plays the gif in place. */
class EmbedGifRenderer(
    private val layout: View,
    private val embedPreviewImageView: ImageView,
    private val embedGifImageView: ImageView,
    private val playGifImageView: View,
) : Rendererer<AttachmentUiModel.Url> {

    override fun render(item: AttachmentUiModel.Url) {
        GlideApp.with(layout).load(item.thumbnailUrl).into(embedPreviewImageView)
        // Visibility is reset on each render because a reused view may still show an earlier
        // item's gif.
        ViewUtils.setVisible(embedPreviewImageView, true)
        ViewUtils.setVisible(playGifImageView, true)
        ViewUtils.setVisible(embedGifImageView, false)
        // The listener is replaced on each render, so a tap loads this item's url.
        layout.setOnClickListener {
            ViewUtils.setVisible(playGifImageView, false)
            ViewUtils.setVisible(embedPreviewImageView, false)
            ViewUtils.setVisible(embedGifImageView, true)
            GlideApp.with(layout).asGif().load(item.url).into(embedGifImageView)
        }
    }
}
