/*
 * Gives a message an optional translation to display.
 */
package com.vallelix.ui.models

interface Translatable : Message {
    val translation: Translation?
}
