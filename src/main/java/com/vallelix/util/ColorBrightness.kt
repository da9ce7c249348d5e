/*
 * Two brightness classes for colors: light or dark.
 */
package com.vallelix.util

enum class ColorBrightness {
    LIGHT, DARK
}
