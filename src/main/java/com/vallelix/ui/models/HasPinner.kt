/*
 * Gives the pinned-by text, or null when nothing is shown.
 */
package com.vallelix.ui.models

interface HasPinner : Message {
    val pinInfo: CharSequence?
}
