/*
 * Flags a message whose posting did not succeed.
 */
package com.vallelix.ui.models

interface HasPostingFailed : Message {
    val isPostingFailed: Boolean
}
