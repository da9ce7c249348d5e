/*
 * Reads media attributes of an Aztec element by key. Most getters return an empty string when the
 * attribute is absent; getSrcUrl and getVideoEid do not add that fallback.
 */
package com.vallelix.extensions

import org.wordpress.aztec.AztecAttributes

fun AztecAttributes.getSrcUrl(): String =
    this.getValue("src")

fun AztecAttributes.getVideoThumbnailUrl(): String {
    val poster = this.getValue("poster")

    // Uses the poster first, then src, then an empty string.
    return poster ?: this.getValue("src") ?: ""
}

fun AztecAttributes.getVideoEid(): String? = this.getValue("data-eid")

const val HLS_URL = "hls_url"
fun AztecAttributes.getHlsUrl(): String {
    return this.getValue(HLS_URL) ?: ""
}

const val FILE_URL = "file_url"
fun AztecAttributes.getFileUrl(): String {
    return this.getValue(FILE_URL) ?: ""
}

const val FILE_NAME = "file_name"
fun AztecAttributes.getFileName(): String {
    return this.getValue(FILE_NAME) ?: ""
}
