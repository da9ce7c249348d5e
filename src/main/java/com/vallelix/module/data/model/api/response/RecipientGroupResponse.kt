/*
 * A single recipient group from the API, identified through IApiObject by its "EID" key, with an
 * optional nested parent group and, under "_user", the current user's permissions and role.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

data class RecipientGroupResponse(
    @SerializedName("EID")
    override val eid: String,
    override val type: String,
    val name: String,
    val emblemThumbnailUrl: String?,
    val defaultEmblemThumbnailUrl: String?,
    val groupType: String?,
    val parent: RecipientGroupResponse?,
    @SerializedName("_user")
    val endUserMetadata: EndUserMetadata?
) : IApiObject {

    data class EndUserMetadata(
        val permissions: String,
        val role: String
    )
}
