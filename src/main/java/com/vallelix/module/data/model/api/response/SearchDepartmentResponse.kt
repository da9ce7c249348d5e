/*
 * Gson maps one department search result, reading the JSON key "EID" into eid.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

data class SearchDepartmentResponse(
    @SerializedName("EID") val eid: String,
    val name: String,
    val emblemThumbnailUrl: String,
    val numMembers: Int
)
