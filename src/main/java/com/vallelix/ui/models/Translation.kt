/*
 * A message's translated texts; title defaults to videoName.
 */
package com.vallelix.ui.models

data class Translation(
    val body: String?,
    val attachmentLabel: String?,
    val videoName: String?,
    val title: String? = videoName,
)
