/*
 * Gives a message an optional recipient title for its header.
 */
package com.vallelix.ui.models

interface HasRecipientTitle : Message {
    val recipientTitle: RecipientTitle?
}
