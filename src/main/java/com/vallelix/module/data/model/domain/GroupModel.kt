/*
 * Holds one group's data, with an optional parent group and the current user's metadata, and
 * derives a permission check and whether its type is basic.
 */
package com.vallelix.module.data.model.domain

data class GroupModel(
    val eid: String,
    val type: String,
    val description: String,
    val emblemThumbnailUrl: String,
    val defaultEmblemThumbnailUrl: String,
    val groupType: GroupType,
    val hasExternalMembers: Boolean,
    val headerBackgroundUrl: String,
    val isHidden: Boolean,
    val name: String,
    val parent: GroupModel?,
    val numMembers: Int,
    val endUserMetadata: EndUserMetadata?
) {

    data class EndUserMetadata(
        val permissions: String,
        val role: String,
        val notificationsEnabled: Boolean
    )

    /**
     * False when endUserMetadata is null; otherwise a plain substring test on the permissions
     * string.
     */
    fun hasPermission(permission: String) =
        endUserMetadata?.permissions?.contains(permission) == true

    /**
     * Stored once at construction and, being outside the constructor, left out of equals and
     * hashCode.
     */
    val isBasicGroup: Boolean =
        groupType == GroupType.PUBLIC ||
            groupType == GroupType.RESTRICTED ||
            groupType == GroupType.PRIVATE ||
            groupType == GroupType.SECRET
}
