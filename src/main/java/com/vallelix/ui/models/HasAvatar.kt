/*
 * Gives a message the image address of its author's avatar.
 */
package com.vallelix.ui.models

interface HasAvatar : Message {
    val authorAvatar: String
}
