/*
 * Holds one task attachment's eid, MIME type and file name.
 */
package com.vallelix.ui.models

data class TaskFileAttachmentUiModel(
    val eid: String,
    val mimeType: String,
    val name: String,
)
