/*
 * Attachment reference whose eid Gson serializes as "EID".
 */
package com.vallelix.module.data.model.api.request

import com.google.gson.annotations.SerializedName

data class MessageAttachmentRequest(
    @SerializedName("EID")
    val eid: String,
) {
    /**
     * Declared in the body, so it is always "message" and stays out of equals, hashCode and copy.
     */
    val type: String = "message"
}
