/*
 * Tells whether a message shows an options menu.
 */
package com.vallelix.ui.models

interface HasOptions : Message {
    val hasOptions: Boolean
}
