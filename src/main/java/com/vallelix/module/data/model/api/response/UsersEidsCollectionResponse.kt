/*
 * Reads EID strings from the JSON "users" array, where each entry is an object holding an "EID"
 * field.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

data class UsersEidsCollectionResponse(
    @SerializedName("users")
    val eids: List<EidContainer>
) {
    data class Embedded(val eids: List<EidContainer>)

    data class EidContainer(@SerializedName("EID") val eid: String)
}
