package com.vallelix.ui.models

/** A file shown in a list (e.g. the featured files): its name, type, last change and download address. */
data class FileUiModel(
    val title: String,
    val fileEid: String,
    val mimeType: String,
    val dateModified: String,
    val url: String?
)
