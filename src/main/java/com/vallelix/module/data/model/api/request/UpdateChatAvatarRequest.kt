/*
 * Request body naming an icon by eid, which is written as EID. Its type defaults to message.
 */
package com.vallelix.module.data.model.api.request

import com.google.gson.annotations.SerializedName

data class UpdateChatAvatarRequest(
    val icon: Icon
) {
    data class Icon(
        @SerializedName("EID")
        val eid: String,
        val type: String = "message"
    )
}
