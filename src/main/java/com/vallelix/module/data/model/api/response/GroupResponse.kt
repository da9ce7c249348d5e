/*
 * Gson builds a group from JSON, nesting its parent group, a root folder typed as MessageResponse,
 * and the caller's membership data read from the _user key; the helper methods return edited
 * copies.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

data class GroupResponse(
    @SerializedName("EID") override val eid: String,
    override val type: String,
    val name: String,
    val description: String?,
    val emblemThumbnailUrl: String?,
    val defaultEmblemThumbnailUrl: String?,
    val groupType: String?,
    val hasExternalMembers: Boolean,
    val headerBackgroundUrl: String?,
    @SerializedName("hidden") val isHidden: Boolean,
    val parent: GroupResponse?,
    val rootFolder: MessageResponse?,
    val numMembers: Int,
    @SerializedName("_user") val endUserMetadata: EndUserMetadata?,
) : IApiObject {

    /**
     * Returns a new instance with the given count; the original object stays unchanged.
     */
    fun withNumMembers(numMembers: Int) = copy(numMembers = numMembers)

    /**
     * The role changes only when endUserMetadata exists; if it is null, the copy keeps it null and
     * the role is dropped.
     */
    fun withRole(role: String) = copy(endUserMetadata = endUserMetadata?.copy(role = role))

    data class EndUserMetadata(
        @SerializedName("member") val isMember: Boolean,
        val permissions: String,
        val role: String,
        @SerializedName("notificationsEnabled") val isNotificationsEnabled: Boolean,
    )
}
