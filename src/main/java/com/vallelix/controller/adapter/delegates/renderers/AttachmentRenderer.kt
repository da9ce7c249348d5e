/*
 * Fills a message's embed layout with one view per attachment, building fresh views on every
 * render. Urls go to an embedded-url renderer that shares the same embed layout. Images, slider
 * images and video previews become full-width images, and video captions and files become text
 * rows. Every view forwards taps to the attachment listener except slider images, which report the
 * slider and the image's index to the slider listener.
 */
package com.vallelix.controller.adapter.delegates.renderers

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.vallelix.api.GlideApp
import com.vallelix.extensions.ViewUtils
import com.vallelix.ui.models.AttachmentUiModel
import com.vallelix.ui.models.HasAttachments

/** Adds a view per attachment (images, slider, files, videos, embedded urls) into the embed layout. */
class AttachmentRenderer(
    private val layout: ViewGroup,
    private val messageEmbedLayout: ViewGroup,
    private val attachmentClickListener: (AttachmentUiModel) -> Unit = {},
    private val sliderAttachmentClickListener: (AttachmentUiModel.Slider, Int) -> Unit = { _, _ -> },
) : Rendererer<HasAttachments> {

    private val context = layout.context
    // Made once per renderer and given the same embed layout, so url views land among the other
    // attachment views.
    private val embedUrlRenderer = EmbedUrlRenderer(layout, messageEmbedLayout, attachmentClickListener, false)

    override fun render(item: HasAttachments) {
        // Cleared first; otherwise a reused tile would keep the previous message's attachment
        // views as well as gaining new ones.
        messageEmbedLayout.removeAllViews()
        item.attachments.forEach { attachment ->
            when (attachment) {
                is AttachmentUiModel.Url -> embedUrlRenderer.render(attachment)
                is AttachmentUiModel.Image -> addImage(attachment.previewUrl) { attachmentClickListener(attachment) }
                is AttachmentUiModel.Slider -> attachment.images.forEachIndexed { i, image ->
                    addImage(image.previewUrl) { sliderAttachmentClickListener(attachment, i) }
                }
                is AttachmentUiModel.Video -> {
                    addImage(attachment.previewUrl) { attachmentClickListener(attachment) }
                    // Nulls are dropped before joining: a name and a count give both, separated by
                    // a middle dot, and only one gives that one alone. Passing 0 means the row has
                    // no icon.
                    addText(listOfNotNull(attachment.name, attachment.viewsCount).joinToString(" \u00B7 "), 0) { attachmentClickListener(attachment) }
                }
                is AttachmentUiModel.File -> addText("${attachment.name} (${attachment.size})", attachment.icon) { attachmentClickListener(attachment) }
            }
        }
        // The layout is hidden when there are no attachments, so a message without any leaves no
        // empty space.
        ViewUtils.setVisible(messageEmbedLayout, item.attachments.isNotEmpty())
    }

    private fun addImage(url: String?, onClick: () -> Unit) {
        val imageView = ImageView(context)
        // With full width and wrap-content height, adjustViewBounds makes the height follow the
        // image's aspect ratio.
        imageView.adjustViewBounds = true
        imageView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        imageView.setOnClickListener { onClick() }
        messageEmbedLayout.addView(imageView)
        // Loading through Glide with the layout ties the request to that view's lifecycle; the
        // image view is added before the load starts.
        GlideApp.with(layout).load(url).into(imageView)
    }

    private fun addText(text: String, icon: Int, onClick: () -> Unit) {
        val textView = TextView(context)
        textView.text = text
        // Puts the icon resource at the start of the text; 0 means no drawable.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
        textView.setOnClickListener { onClick() }
        messageEmbedLayout.addView(textView)
    }
}
