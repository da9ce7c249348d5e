/*
 * Closed set of attachment choices; VideoGallery is a data class, so two instances are equal when
 * their isEnabled values match.
 */
package com.vallelix.feature.options

sealed class AttachmentOption {
    object ImageCamera : AttachmentOption()

    object ImageGallery : AttachmentOption()

    data class VideoGallery(val isEnabled: Boolean) : AttachmentOption()

    object Attachment : AttachmentOption()
}
