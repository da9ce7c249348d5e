/*
 * Recipient reference with eid serialized as "EID" and a type string set by the caller.
 */
package com.vallelix.module.data.model.api.request

import com.google.gson.annotations.SerializedName

data class MessageRecipientRequest(
    @SerializedName("EID")
    val eid: String,
    val type: String,
)
