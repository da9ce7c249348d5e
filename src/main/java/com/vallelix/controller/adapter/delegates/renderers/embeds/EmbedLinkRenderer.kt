/*
 * Fills a link preview card from a url attachment. The thumbnail, title and description are shown
 * only when non-empty, and the provider tag is always set. A tap on the card hands the attachment
 * to the listener.
 */
package com.vallelix.controller.adapter.delegates.renderers.embeds

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.vallelix.api.GlideApp
import com.vallelix.controller.adapter.delegates.renderers.Rendererer
import com.vallelix.extensions.ViewUtils
import com.vallelix.ui.models.AttachmentUiModel

class EmbedLinkRenderer(
    private val layout: View,
    private val messageEmbedUrlImageView: ImageView,
    private val messageEmbedUrlTitleTextView: TextView,
    private val messageEmbedUrlDescriptionTextView: TextView,
    private val messageEmbedUrlProviderTextView: TextView,
    private val attachmentClickListener: (AttachmentUiModel) -> Unit = {},
) : Rendererer<AttachmentUiModel.Url> {

    override fun render(item: AttachmentUiModel.Url) {
        ViewUtils.setVisible(messageEmbedUrlImageView, !item.thumbnailUrl.isNullOrEmpty())
        // Glide loads only for a non-empty thumbnail; with none, the image view is hidden by the
        // line above.
        if (!item.thumbnailUrl.isNullOrEmpty()) GlideApp.with(layout).load(item.thumbnailUrl).into(messageEmbedUrlImageView)
        messageEmbedUrlTitleTextView.text = item.title
        ViewUtils.setVisible(messageEmbedUrlTitleTextView, !item.title.isNullOrEmpty())
        messageEmbedUrlDescriptionTextView.text = item.description
        ViewUtils.setVisible(messageEmbedUrlDescriptionTextView, !item.description.isNullOrEmpty())
        // The provider text gets no visibility check; the view keeps whatever visibility it
        // already has.
        messageEmbedUrlProviderTextView.text = item.shortProviderUrlForTag
        // Replaced on each render, so a tap reports the item bound now.
        layout.setOnClickListener { attachmentClickListener(item) }
    }
}
