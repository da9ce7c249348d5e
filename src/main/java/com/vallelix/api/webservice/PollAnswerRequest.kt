/*
 * Poll answer body; Gson writes eid under the key EID, defaulting to null.
 */
package com.vallelix.api.webservice

import com.google.gson.annotations.SerializedName

data class PollAnswerRequest(
    @SerializedName("EID") val eid: String? = null,
    val title: String
)
