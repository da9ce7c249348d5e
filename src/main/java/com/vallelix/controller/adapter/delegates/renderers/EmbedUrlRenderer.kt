/*
 * Renders a URL attachment into an embed container. It optionally clears the container, inflates a
 * layout chosen by the URL type, fills it through a GIF or link sub-renderer, then appends it to
 * the container and shows the container. Inflation uses `layout` only to resolve layout
 * parameters, and the view is added to `messageEmbedLayout` afterwards. VIDEO URLs get their own
 * layout but are filled by the link renderer, like every type other than GIF.
 */
package com.vallelix.controller.adapter.delegates.renderers

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.vallelix.controller.adapter.delegates.renderers.embeds.EmbedGifRenderer
import com.vallelix.controller.adapter.delegates.renderers.embeds.EmbedLinkRenderer
import com.vallelix.extensions.ViewUtils
import com.vallelix.extensions.getInflater
import com.vallelix.ui.models.AttachmentUiModel
import nl.vallelix.mytao.R

class EmbedUrlRenderer(
    private val layout: ViewGroup,
    private val messageEmbedLayout: ViewGroup,
    private val attachmentClickListener: (AttachmentUiModel) -> Unit = {},
    private val shouldRemoveViewsOnRender: Boolean = true
) : Rendererer<AttachmentUiModel.Url> {
    private val context = layout.context

    override fun render(item: AttachmentUiModel.Url) {
        // When this flag is false, each call appends another embed below any already in the
        // container instead of replacing them.
        if (shouldRemoveViewsOnRender) {
            messageEmbedLayout.removeAllViews()
        }
        // The view is inflated before the type switch, so both sub-renderers receive a view built
        // from the layout that matches the same `urlType`.
        val itemLayoutView = getItemLayoutView(item)
        when (item.urlType) {
            AttachmentUiModel.UrlType.GIF -> {
                EmbedGifRenderer(
                    itemLayoutView,
                    embedPreviewImageView = itemLayoutView.findViewById(R.id.embedPreviewImageView),
                    embedGifImageView = itemLayoutView.findViewById(R.id.embedGifImageView),
                    playGifImageView = itemLayoutView.findViewById(R.id.playGifImageView)
                ).render(item)
            }
            else -> {
                EmbedLinkRenderer(
                    itemLayoutView,
                    messageEmbedUrlImageView = itemLayoutView.findViewById(R.id.messageEmbedUrlImageView),
                    messageEmbedUrlTitleTextView = itemLayoutView.findViewById(R.id.messageEmbedUrlTitleTextView),
                    messageEmbedUrlDescriptionTextView = itemLayoutView.findViewById(R.id.messageEmbedUrlDescriptionTextView),
                    messageEmbedUrlProviderTextView = itemLayoutView.findViewById(R.id.messageEmbedUrlProviderTextView),
                    attachmentClickListener = attachmentClickListener
                ).render(item)
            }
        }

        // The view is attached only after the sub-renderer has filled it.
        messageEmbedLayout.addView(itemLayoutView)
        ViewUtils.setVisible(messageEmbedLayout, true)
    }

    private fun getItemLayoutView(url: AttachmentUiModel.Url): View {
        val inflater = context.getInflater()
        val embedUrlViewRes = when (url.urlType) {
            AttachmentUiModel.UrlType.GIF -> R.layout.message_embed_gif_view
            AttachmentUiModel.UrlType.VIDEO -> R.layout.message_embed_video_view
            else -> R.layout.message_embed_url_view
        }

        // Passing false leaves the view detached, so `layout` only informs parameter resolution
        // and the view is added to `messageEmbedLayout` in `render`.
        val view = inflater.inflate(embedUrlViewRes, layout, false)
        val linearLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The parameters are replaced with full width, wrapped height and a vertical card margin
        // above, overriding whatever the inflated layout declared.
        linearLayoutParams.topMargin = context.resources.getDimensionPixelSize(R.dimen.margin_card_vertical)
        view.layoutParams = linearLayoutParams
        return view
    }
}
