/*
 * Adds a non-null list of uploads to any message model.
 */
package com.vallelix.module.data.model.domain

interface HasUploadsModel : MessageModel {
    val uploads: List<UploadModel>
}
