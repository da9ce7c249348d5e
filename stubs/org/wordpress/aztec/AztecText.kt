// Stand-in for Aztec's AztecText (org.wordpress.aztec): a small replacement written from the app's callers.
// An EditText that shows HTML through android.text.Html: <img> and <video> become placeholder images, and
// taps on an image, a video or (when enabled) a link go to the listeners the app sets.
package org.wordpress.aztec

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Html
import android.text.Spanned
import android.text.style.ImageSpan
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText

open class AztecText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    interface OnImageTappedListener {
        fun onImageTapped(attrs: AztecAttributes, naturalWidth: Int, naturalHeight: Int)
    }

    interface OnVideoTappedListener {
        fun onVideoTapped(attrs: AztecAttributes)
    }

    interface OnLinkTappedListener {
        fun onLinkTapped(widget: View, url: String)
    }

    private class Media(val isVideo: Boolean, val attributes: AztecAttributes)

    /** When false, taps on links are left to the EditText. */
    var isLinkTapEnabled = false

    private var onImageTappedListener: OnImageTappedListener? = null
    private var onVideoTappedListener: OnVideoTappedListener? = null
    private var onLinkTappedListener: OnLinkTappedListener? = null
    private var fileMapping: Map<String, String> = emptyMap()
    private val media = mutableListOf<Media>()

    fun setOnImageTappedListener(listener: OnImageTappedListener?) {
        onImageTappedListener = listener
    }

    fun setOnVideoTappedListener(listener: OnVideoTappedListener?) {
        onVideoTappedListener = listener
    }

    fun setOnLinkTappedListener(listener: OnLinkTappedListener?) {
        onLinkTappedListener = listener
    }

    /** Attachment file names to their mime types: a tapped link to a video attachment opens as a video. */
    fun setFileMapping(mapping: Map<String, String>) {
        fileMapping = mapping
    }

    /** Shows {@code html}; its images and videos are numbered so that a tap finds their attributes. */
    fun setHtml(html: String) {
        media.clear()
        val marked = MEDIA_TAG.replace(html) { match ->
            val attributes = AztecAttributes()
            ATTRIBUTE.findAll(match.groupValues[2]).forEach { attribute ->
                val value = attribute.groups[3]?.value ?: attribute.groups[4]?.value ?: ""
                attributes.setValue(attribute.groupValues[1], Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY).toString())
            }
            media.add(Media(match.groupValues[1].equals("video", ignoreCase = true), attributes))
            "<img src=\"$MEDIA_SOURCE${media.size - 1}\">"
        }.replace(VIDEO_END, "")
        setText(Html.fromHtml(marked, Html.FROM_HTML_MODE_LEGACY, { source -> placeholder(source) }, null))
    }

    private fun mediaOf(source: String?): Media? =
        source?.removePrefix(MEDIA_SOURCE)?.toIntOrNull()?.let { media.getOrNull(it) }

    private fun Media.dimension(name: String): Int = attributes.getValue(name)?.toIntOrNull() ?: 0

    /**
     * Each image and video appears as a light-gray box, with no picture loaded. The box takes its
     * width and height attributes scaled by screen density, or 4 by 3 line heights when an
     * attribute is missing or not positive. Aztec instead loads the pictures through the image
     * getter the app supplies.
     */
    private fun placeholder(source: String?): Drawable {
        val density = resources.displayMetrics.density
        val item = mediaOf(source)
        val width = item?.dimension("width")?.takeIf { it > 0 }?.let { (it * density).toInt() } ?: lineHeight * 4
        val height = item?.dimension("height")?.takeIf { it > 0 }?.let { (it * density).toInt() } ?: lineHeight * 3
        return ColorDrawable(Color.LTGRAY).apply { setBounds(0, 0, width, height) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val offset = getOffsetForPosition(event.x, event.y)
            if (offset >= 0 && onTap(offset)) return true
        }
        return super.onTouchEvent(event)
    }

    private fun onTap(offset: Int): Boolean {
        val spanned = text as? Spanned ?: return false
        spanned.getSpans(offset, offset, ImageSpan::class.java).firstOrNull()?.let { span ->
            val item = mediaOf(span.source) ?: return false
            if (item.isVideo) {
                val listener = onVideoTappedListener ?: return false
                listener.onVideoTapped(item.attributes)
            } else {
                val listener = onImageTappedListener ?: return false
                listener.onImageTapped(item.attributes, item.dimension("width"), item.dimension("height"))
            }
            return true
        }
        if (!isLinkTapEnabled) return false
        val url = spanned.getSpans(offset, offset, URLSpan::class.java).firstOrNull()?.url ?: return false
        val videoListener = onVideoTappedListener
        if (videoListener != null && Uri.parse(url).lastPathSegment?.let { fileMapping[it] }?.startsWith("video/") == true) {
            videoListener.onVideoTapped(AztecAttributes().apply { setValue("src", url) })
            return true
        }
        val listener = onLinkTappedListener ?: return false
        listener.onLinkTapped(this, url)
        return true
    }

    private companion object {
        const val MEDIA_SOURCE = "aztec-media:"
        val MEDIA_TAG = Regex("<(img|video)\\b([^>]*)>", RegexOption.IGNORE_CASE)
        val VIDEO_END = Regex("</video\\s*>", RegexOption.IGNORE_CASE)
        val ATTRIBUTE = Regex("([\\w:-]+)\\s*=\\s*(\"([^\"]*)\"|'([^']*)')")
    }
}
