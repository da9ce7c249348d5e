/*
 * Poll recipient body; Gson writes eid under the JSON key EID.
 */
package com.vallelix.api.webservice

import com.google.gson.annotations.SerializedName

data class PollRecipientRequest(
    @SerializedName("EID") val eid: String,
    val type: String
)
