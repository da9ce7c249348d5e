package com.vallelix.util

import android.graphics.Color
import kotlin.math.pow

object ColorUtil {

    @JvmStatic
    fun getColorBrightness(color: Int): ColorBrightness {
        val r = Color.red(color) / 255.0
        val g = Color.green(color) / 255.0
        val b = Color.blue(color) / 255.0

        // Linearises sRGB channels; for example, 0.5 becomes about 0.214.
        val rL = if (r <= 0.03928) r / 12.92 else ((r + 0.055) / 1.055).pow(2.4)
        val gL = if (g <= 0.03928) g / 12.92 else ((g + 0.055) / 1.055).pow(2.4)
        val bL = if (b <= 0.03928) b / 12.92 else ((b + 0.055) / 1.055).pow(2.4)

        // Mid grey 128 gives luminance of about 0.216, which is DARK, and white gives 1.0.
        val luminance = rL * 0.2126 + gL * 0.7152 + bL * 0.0722

        return if (luminance > 0.65) {
            ColorBrightness.LIGHT
        } else {
            ColorBrightness.DARK
        }
    }

    /**
     * Function which calculates new brightness value by given [targetBrightness].
     *
     * * [targetBrightness] equals [ColorBrightness.DARK], brightness of given [color] will be reduced
     *
     * * [targetBrightness] equals [ColorBrightness.LIGHT], brightness of given [color] will be increased
     */
    @Suppress("MagicNumber")
    @JvmStatic
    fun alterColorBrightness(targetBrightness: ColorBrightness, color: Int): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)

        when(targetBrightness) {
            ColorBrightness.DARK -> hsv[2] *= 0.8f
            // Maps value from 0..1 into 0.2..1, so 0.5 becomes 0.6; DARK turns 0.5 into 0.4. Hue
            // and saturation are kept.
            ColorBrightness.LIGHT -> hsv[2] = 0.2f + 0.8f * hsv[2]
        }

        return Color.HSVToColor(hsv)
    }
}
