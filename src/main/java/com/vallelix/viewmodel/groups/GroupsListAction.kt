/*
 * Lists the requests the groups list can post. Every request carries the network id. Join and
 * leave name a group by its id and type, while the load requests name a parent and a collection
 * type.
 */
package com.vallelix.viewmodel.groups

import com.vallelix.module.data.model.domain.GroupType
import com.vallelix.module.data.model.domain.GroupsCollectionType

sealed class GroupsListAction {
    data class LoadData(val networkEid: String, val parentEid: String?, val groupsType: GroupsCollectionType) : GroupsListAction()
    data class JoinGroup(val networkEid: String, val groupEid: String, val groupType: GroupType) : GroupsListAction()
    data class LeaveGroup(val networkEid: String, val groupEid: String, val groupType: GroupType) : GroupsListAction()
    /**
     * Requests the page that starts at offset. Without a search value, the search text is empty.
     */
    data class LoadMore(
        val networkEid: String,
        val parentEid: String?,
        val groupsType: GroupsCollectionType,
        val offset: Int,
        val isAdmin: Boolean,
        val search: String = ""
    ) : GroupsListAction()
}
