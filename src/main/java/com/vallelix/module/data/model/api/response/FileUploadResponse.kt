/*
 * Gson fills this upload reply, reading the JSON key EID into eid.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

data class FileUploadResponse(
    @SerializedName("EID") val eid: String,
    val status: String,
)
