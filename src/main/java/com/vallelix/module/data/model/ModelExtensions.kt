package com.vallelix.module.data.model

import com.vallelix.module.data.model.api.response.ApplicationResponse
import com.vallelix.module.data.model.api.response.GroupResponse
import com.vallelix.module.data.model.api.response.RecipientGroupResponse
import com.vallelix.module.data.model.domain.GroupType

/** Helpers on the API models, shared by Java and Kotlin callers. */
object ModelExtensions {

    private val basicGroupTypes = setOf(GroupType.PUBLIC, GroupType.RESTRICTED, GroupType.PRIVATE, GroupType.SECRET).map { it.type }

    /** A group users join themselves (public, restricted, private, secret), as opposed to an organisation unit. */
    @JvmStatic
    fun isBasicGroup(group: GroupResponse): Boolean = group.groupType in basicGroupTypes

    /** The app's entry shown at [position] (e.g. "main", "x-lightbox"), if it has one. */
    @JvmStatic
    fun findEntryWithPosition(app: ApplicationResponse, position: String): ApplicationResponse.Entry? =
        app.entries?.firstOrNull { it.position == position }

    /** A group as a possible recipient of a message, with its parent chain. */
    @JvmStatic
    fun toRecipientGroup(group: GroupResponse): RecipientGroupResponse = RecipientGroupResponse(
        eid = group.eid,
        type = group.type,
        name = group.name,
        emblemThumbnailUrl = group.emblemThumbnailUrl,
        defaultEmblemThumbnailUrl = group.defaultEmblemThumbnailUrl,
        groupType = group.groupType,
        parent = group.parent?.let(::toRecipientGroup),
        endUserMetadata = group.endUserMetadata?.let { RecipientGroupResponse.EndUserMetadata(it.permissions, it.role) },
    )
}
