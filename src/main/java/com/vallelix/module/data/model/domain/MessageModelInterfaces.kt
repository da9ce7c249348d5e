/*
 * Treats a file as a directory when its mimeType says so.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.other.isDirectoryMimeType

val FileModel.isDirectory get() = this.mimeType.isDirectoryMimeType()
