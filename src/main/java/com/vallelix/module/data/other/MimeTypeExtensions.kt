/*
 * Classifies MIME strings; only the image check tolerates a null receiver.
 */
package com.vallelix.module.data.other

fun String?.isImageMimeType() = this != null && startsWith("image/")

fun String.isVideoMimeType() = startsWith("video/")

fun String.isDirectoryMimeType() = this == "inode/directory"
