/*
 * Feeds the groups list screen. It observes the stored groups of a collection, loads more pages
 * from the server, and joins or leaves groups. Each action type gets its own transformLatest
 * branch, so a newer action of that type cancels the older one's work, and the branches are
 * merged. joinGroup and leaveGroup mark a group in loadingInProgress while their call runs.
 * subscribeToData combines every observed list with that set.
 */
package com.vallelix.viewmodel.groups

import com.vallelix.dagger.IoDispatcher
import com.vallelix.module.data.model.domain.GroupModel
import com.vallelix.module.data.model.domain.GroupsCollectionType
import com.vallelix.storage.repository.GroupRepository
import com.vallelix.usecase.GetGroupsUseCase
import com.vallelix.usecase.JoinGroupUseCaseCo
import com.vallelix.usecase.SearchGroupsUseCase
import com.vallelix.viewmodel.rx.CoInteractor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import javax.inject.Inject

class GroupsListInteractor @Inject constructor(
    private val getGroupsUseCase: GetGroupsUseCase,
    private val searchGroupsUseCase: SearchGroupsUseCase,
    private val joinGroupUseCase: JoinGroupUseCaseCo,
    internal val groupRepository: GroupRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) : CoInteractor<GroupsListAction, GroupsListResult> {

    // Groups whose join or leave is under way
    private val loadingInProgress = MutableStateFlow<Set<String>>(emptySet())

    /**
     * The LoadMore branch keeps only the latest action, so a new search posted while a page loads
     * cancels that page's request.
     */
    @Suppress("UNCHECKED_CAST")
    override fun actionProcessor(action: Flow<GroupsListAction>): Flow<GroupsListResult> = merge(
        action.filterIsInstance<GroupsListAction.LoadData>()
            .transformLatest(GroupsListInteractorActionProcessorInlinedFlatMapLatestClosure(this)) as Flow<GroupsListResult>,
        GroupsListInteractorActionProcessorInlinedFilterIsInstanceClosure3(action)
            .transformLatest(GroupsListInteractorActionProcessorInlinedFlatMapLatestClosure2(this)) as Flow<GroupsListResult>,
        GroupsListInteractorActionProcessorInlinedFilterIsInstanceClosure4(action)
            .transformLatest(GroupsListInteractorActionProcessorInlinedFlatMapLatestClosure3(this)) as Flow<GroupsListResult>,
        action.filterIsInstance<GroupsListAction.LoadMore>().transformLatest { emitAll(loadMore(it)) },
    )

    /**
     * Each list from the repository is expanded into (group, section) pairs, and a newer list
     * cancels the expansion of the older one. combine then pairs the latest rows with the latest
     * in-progress set, so a join that starts or ends re-emits the list without the repository
     * emitting again.
     */
    internal fun subscribeToData(action: GroupsListAction.LoadData): Flow<GroupsListResult> = SubscribeToDataMapFlow(
        groupRepository.observeGroupsCo(action.groupsType, action.parentEid)
            .transformLatest<List<GroupModel>, List<Pair<GroupModel, GroupsCollectionType>>> { list -> subscribeToDataFlatMapLatest(action, this@GroupsListInteractor, list) }
            .combine(loadingInProgress) { items, loading -> items to loading },
    )

    /**
     * Uses the search use case when a query is typed or the collection is itself a search type,
     * and the plain listing otherwise. For example, offset 40 with PAGE_SIZE 20 asks for groups 41
     * to 60.
     */
    internal fun loadMore(action: GroupsListAction.LoadMore): Flow<GroupsListResult> {
        val meta = if (action.search.isNotEmpty() || action.groupsType.isSearch()) {
            searchGroupsUseCase.execute(action.networkEid, action.search, action.offset, PAGE_SIZE, action.groupsType)
        } else {
            getGroupsUseCase.execute(action.networkEid, action.groupsType, action.parentEid, action.isAdmin, action.offset, PAGE_SIZE)
        }
        // onCompletion sits before catch, so it runs on failure too and sees the cause before
        // catch receives it.
        return GroupsListInteractorLoadMoreInlinedMapClosure(meta)
            .onStart(GroupsListInteractorLoadMoreClosure2())
            .onCompletion { GroupsListInteractorLoadMoreClosure3().invoke(this) }
            .catch(GroupsListInteractorLoadMoreClosure4())
    }

    /**
     * The group is marked from before the use case call until this flow ends, whether it succeeds,
     * fails or is cancelled. The catch sits outside withProgress, so the mark is gone before the
     * error is handled.
     */
    internal fun joinGroup(action: GroupsListAction.JoinGroup): Flow<GroupsListResult> = withProgress(action.groupEid) {
        joinGroupUseCase.execute(action.networkEid, action.groupEid)
        GroupsListInteractorJoinGroupClosure3(action).invoke(this)
    }.catch(GroupsListInteractorJoinGroupClosure4())

    /**
     * Uses the same progress marking as joinGroup, but leaving goes through the join use case's
     * leave.
     */
    internal fun leaveGroup(action: GroupsListAction.LeaveGroup): Flow<GroupsListResult> = withProgress(action.groupEid) {
        joinGroupUseCase.leave(action.networkEid, action.groupEid)
        GroupsListInteractorLeaveGroupClosure3().invoke(this)
    }.catch(GroupsListInteractorLeaveGroupClosure4())

    /**
     * The set holds each eid once, so if two operations on the same group overlap, the first one
     * to end clears the mark. flowOn puts the block and both set updates on the IO dispatcher.
     */
    private fun withProgress(groupEid: String, block: suspend kotlinx.coroutines.flow.FlowCollector<GroupsListResult>.() -> Unit) =
        flow(block)
            .onStart { loadingInProgress.value = loadingInProgress.value + groupEid }
            .onCompletion { loadingInProgress.value = loadingInProgress.value - groupEid }
            .flowOn(dispatcher)

    /**
     * Needs a non-empty groups list, because first() throws on an empty one. The departments are
     * asked for under that first group as the parent.
     */
    internal fun loadDepartmentsForUnit(action: GroupsListAction.LoadData, groups: List<GroupModel>): Flow<List<Pair<GroupModel, GroupsCollectionType>>> =
        GroupsListInteractorLoadDepartmentsForUnitInlinedMapClosure(
            getGroupsUseCase.execute(action.networkEid, GroupsCollectionType.MY_LOCAL_DEPARTMENTS, groups.first().eid)
                .catch(GroupsListInteractorLoadDepartmentsForUnitClosure())
                .transformLatest(GroupsListInteractorLoadDepartmentsForUnitInlinedFlatMapLatestClosure(this, groups)),
            groups,
        )

    /**
     * Needs action.parentEid, because the !! throws NullPointerException when it is null.
     */
    internal fun loadUnitForDepartments(action: GroupsListAction.LoadData, groups: List<GroupModel>): Flow<List<Pair<GroupModel, GroupsCollectionType>>> =
        flow {
            groupRepository.observeGroupCo(action.parentEid!!)
                .collect(GroupsListInteractorLoadUnitForDepartmentsMapCollector(this, groups))
        }

    /**
     * These collection types are searches themselves, so loadMore sends them to the search use
     * case even with an empty query.
     */
    private fun GroupsCollectionType.isSearch() = this == GroupsCollectionType.SEARCH ||
        this == GroupsCollectionType.MY_BASIC_GROUPS_SEARCH || this == GroupsCollectionType.MY_BUSINESS_UNITS_SEARCH ||
        this == GroupsCollectionType.MY_DEPARTMENTS_SEARCH

    private companion object {
        /**
         * The number of groups asked for per request.
         */
        const val PAGE_SIZE = 20
    }
}
