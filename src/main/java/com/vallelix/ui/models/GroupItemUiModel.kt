package com.vallelix.ui.models

import com.vallelix.module.data.model.domain.GroupType
import com.vallelix.module.data.model.domain.GroupsCollectionType

/** A row of a groups list: the group, the user's relation to it and the list section it belongs to. */
data class GroupItemUiModel(
    val eid: String,
    val name: String,
    val description: String,
    val emblemUrl: String,
    val groupType: GroupType,
    val numMembers: Int,
    val isMember: Boolean,
    val isPending: Boolean,
    val canJoin: Boolean,
    val isLoading: Boolean,
    val section: GroupsCollectionType,
)
