/*
 * Gives a message its list of attachments to display.
 */
package com.vallelix.ui.models

interface HasAttachments : Message {
    val attachments: List<AttachmentUiModel>
}
