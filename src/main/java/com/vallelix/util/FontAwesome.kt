package com.vallelix.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import javax.inject.Inject
import nl.vallelix.mytao.R

class FontAwesome @Inject constructor(
    val context: Context
) {
    /**
     * Method which creates [Drawable] with given [name].
     * Hyphens in [name] are replaced with underscores and the result is prefixed
     * with `fa_` to look up the string resource holding the Unicode value.
     *
     * Additionally there can be provided [dps] which will be converted to
     * and determine icon size in density per pixels.
     *
     * To get icon names check `strings.xml` files and `fa_` entities.
     */
    fun createDrawableFromName(name: String, dps: Float, textSize: Float): Drawable = createDrawableFromUnicode(
        unicodeFromName(name), dps, textSize
    )

    /**
     * Method which creates [Drawable] with given [unicode] value.
     * Additionally there can be provided [dps] which will be converted to
     * and determine icon size in density per pixels.
     *
     * To get unicodes check `strings.xml` files and `fa_` entities.
     */
    fun createDrawableFromUnicode(unicode: String, dps: Float, textSize: Float): Drawable {
        // The bitmap is a square dps wide, while textSize is in pixels and does not scale with
        // dps.
        val sizeInPixels = UiUtils.convertDpsToPixels(context, dps)
        val textPaint = Paint().apply {
            textAlign = Paint.Align.CENTER
            this.textSize = textSize
            typeface = TypefaceUtils.getTypefaceAwesome(context)
        }

        // createBitmap throws if sizeInPixels is zero or negative.
        val bitmap = Bitmap.createBitmap(sizeInPixels, sizeInPixels, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap).apply {
            drawText(
                unicode,
                (width / 2).toFloat(),
                (height / 2 - (textPaint.descent() + textPaint.ascent()) / 2).toInt().toFloat(),
                textPaint
            )
        }

        // Passing resources gives the drawable the display density.
        return BitmapDrawable(context.resources, bitmap)
    }

    /**
     * Method which prepares icon name and returns unicode value of the given icon name,
     * falling back to the solid circle icon when no matching resource exists.
     */
    private fun unicodeFromName(name: String): String {
        val packageName = context.packageName
        // For example, "circle-solid" becomes "fa_circle_solid".
        val entity = "fa_" + name.replace("-", "_")

        // Lookup is by name at runtime and returns 0 when no such string exists.
        val resourceId = context.resources.getIdentifier(entity, "string", packageName)

        // Unknown names fall back to the solid circle rather than throwing.
        return if (resourceId > 0) {
            context.getString(resourceId)
        } else {
            context.getString(R.string.fa_circle_solid)
        }
    }
}
