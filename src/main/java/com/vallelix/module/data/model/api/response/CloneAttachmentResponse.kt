/*
 * Gson-mapped response that carries only the EID of a cloned attachment.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

data class CloneAttachmentResponse(
    @SerializedName("EID") val eid: String
)
