/*
 * Request body carrying one eid, which Gson writes under the key EID.
 */
package com.vallelix.module.data.model.api.request

import com.google.gson.annotations.SerializedName

data class TagRequest(
    @SerializedName("EID")
    val eid: String,
)
