/*
 * Drives the groups list screen. It stores the screen's parameters, posts actions to
 * GroupsListInteractor and folds the results into GroupsListState. init must run before any other
 * call, because networkEid and groupsType are lateinit. init starts observing the stored groups
 * and asks for the first page. Join and leave progress comes back inside ItemsLoaded as the set of
 * groups in progress.
 */
package com.vallelix.viewmodel.groups

import com.vallelix.module.data.model.domain.GroupModel
import com.vallelix.module.data.model.domain.GroupType
import com.vallelix.module.data.model.domain.GroupsCollectionType
import com.vallelix.ui.models.GroupItemUiModel
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import javax.inject.Inject

class GroupsListViewModel @Inject constructor(
    interactor: GroupsListInteractor,
) : CoViewModel<GroupsListAction, GroupsListResult, GroupsListState>(interactor) {

    private lateinit var networkEid: String
    private var parentEid: String? = null
    private lateinit var groupsType: GroupsCollectionType
    private var isAdmin = false
    private var search = ""

    override val defaultState get() = GroupsListState(emptyList(), isLoading = false, isLastPage = false, error = OneShot.empty(), showSnackbar = OneShot.empty())

    /**
     * An error also clears isLoading, so a failed page does not leave the spinner on. Each
     * snackbar and error gets a new OneShot, so it is shown once.
     */
    override fun stateReducer(): (GroupsListState, GroupsListResult) -> GroupsListState = { s, r ->
        when (r) {
            GroupsListResult.LoadingStarted -> s.copy(isLoading = true)
            GroupsListResult.LoadingFinished -> s.copy(isLoading = false)
            GroupsListResult.JoinedGroup -> s.copy(showSnackbar = OneShot(GroupsListState.SnackbarType.JOINED))
            GroupsListResult.LeftGroup -> s.copy(showSnackbar = OneShot(GroupsListState.SnackbarType.LEFT))
            GroupsListResult.RequestedMembershipGroup -> s.copy(showSnackbar = OneShot(GroupsListState.SnackbarType.REQUEST_SENT))
            is GroupsListResult.Error -> s.copy(isLoading = false, error = OneShot(r.error))
            is GroupsListResult.ItemsLoaded -> s.copy(items = r.items.map { (group, section) -> group.toUi(section, group.eid in r.loadingInProgress) })
            is GroupsListResult.HasMoreChanged -> s.copy(isLastPage = !r.hasMore)
        }
    }

    /**
     * Roles member, admin and owner count as membership, and pending or wannabee count as a
     * request sent. Only basic groups that are not secret can be joined.
     */
    private fun GroupModel.toUi(section: GroupsCollectionType, loading: Boolean): GroupItemUiModel {
        val role = endUserMetadata?.role
        val member = role == "member" || role == "admin" || role == "owner"
        return GroupItemUiModel(eid, name, description, emblemThumbnailUrl, groupType, numMembers, member, role == "pending" || role == "wannabee",
            canJoin = isBasicGroup && groupType != GroupType.SECRET, isLoading = loading, section = section)
    }

    fun init(networkEid: String, groupsType: GroupsCollectionType, parentEid: String?, isAdmin: Boolean) {
        this.networkEid = networkEid
        this.groupsType = groupsType
        this.parentEid = parentEid
        this.isAdmin = isAdmin
        postAction(GroupsListAction.LoadData(networkEid, parentEid, groupsType))
        load(search)
    }

    /**
     * A new query always restarts at offset 0.
     */
    fun load(search: String) {
        this.search = search
        postAction(GroupsListAction.LoadMore(networkEid, parentEid, groupsType, 0, isAdmin, search))
    }

    /**
     * Skips the request while a page is loading or after the last page. The offset counts only
     * rows in the screen's own section, so 20 own groups shown with 1 unit gives offset 20.
     */
    fun loadMore() {
        val state = uiState.value ?: return
        if (state.isLoading || state.isLastPage) return
        postAction(GroupsListAction.LoadMore(networkEid, parentEid, groupsType, state.items.count { it.section == groupsType }, isAdmin, search))
    }

    fun join(item: GroupItemUiModel) = postAction(GroupsListAction.JoinGroup(networkEid, item.eid, item.groupType))

    fun leave(item: GroupItemUiModel) = postAction(GroupsListAction.LeaveGroup(networkEid, item.eid, item.groupType))
}
