/*
 * Loads one page of groups of a given collection type from the API, stores it locally, and reports
 * whether another page may follow along with optional membership counts. execute rejects search
 * types first. It then turns the callback-based API call from loadGroups into a single-emission
 * flow. Next it writes the page to the local GroupRepository and maps the result to a
 * GroupMetaModel. flowOn moves the API call and the storage write onto the injected dispatcher,
 * while the collector stays on its own context.
 */
package com.vallelix.usecase

import javax.inject.Inject
import com.vallelix.dagger.IoDispatcher
import com.vallelix.module.data.model.api.response.GroupResponse
import com.vallelix.module.data.model.api.response.GroupsCollectionResponse
import com.vallelix.module.data.model.domain.GroupsCollectionType
import com.vallelix.module.data.model.domain.toModel
import com.vallelix.storage.repository.GroupRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import com.vallelix.storage.repository.group.GroupRepository as ApiGroupRepository

class GetGroupsUseCase @Inject constructor(
    private val api: ApiGroupRepository,
    private val groupRepository: GroupRepository,
    @IoDispatcher val dispatcher: CoroutineDispatcher
) {

    fun execute(
        networkEid: String,
        groupsType: GroupsCollectionType,
        parentEid: String? = null,
        isAdmin: Boolean = false,
        offset: Int = 0,
        count: Int = 20
    ): Flow<GroupMetaModel> {
        // The check runs before any flow is built, so a search type throws at call time rather
        // than when the flow is collected.
        if (groupsType == GroupsCollectionType.SEARCH || groupsType == GroupsCollectionType.MY_BASIC_GROUPS_SEARCH || groupsType == GroupsCollectionType.MY_BUSINESS_UNITS_SEARCH) {
            throw IllegalAccessException("For search use ${SearchGroupsUseCase::class.java.canonicalName}")
        }

        // The more-pages flag is true only when the page came back full. With count 20, a response
        // of 20 groups gives true and 19 gives false, so an exact final page of 20 still reports
        // true.
        return loadGroups(
            networkEid = networkEid,
            groupsType = groupsType,
            parentEid = parentEid,
            isAdmin = isAdmin,
            count = count,
            offset = offset
        )
            .onEach { (groups, _) ->
                val modelGroups = groups.map { it.toModel() }
                // The first page replaces the stored groups, further pages are appended
                if (offset == 0) {
                    groupRepository.saveGroups(groupsType, parentEid, modelGroups)
                } else {
                    groupRepository.addGroups(groupsType, parentEid, modelGroups)
                }
            }
            .map { (groups, meta) -> GroupMetaModel(
                groups.size == count,
                meta?.let { GroupMetaModel.Meta(it.totalMemberships, it.numDisabledNotifications) }
            ) }
            .flowOn(dispatcher)
    }

    /**
     * Adapts the success and error callbacks of the API into a flow that emits at most one pair of
     * groups and meta.
     */
    private fun loadGroups(
        networkEid: String,
        groupsType: GroupsCollectionType,
        parentEid: String?,
        isAdmin: Boolean,
        count: Int,
        offset: Int
    ): Flow<Pair<List<GroupResponse>, GroupsCollectionResponse.Meta?>> = callbackFlow {
        api.getGroups(
            networkEid,
            groupsType,
            parentEid,
            getScope(isAdmin, groupsType),
            count,
            offset,
            { groups, meta ->
                trySend(Pair(groups, meta))
                // Closing right after the single send ends the flow. Without it, awaitClose would
                // keep the collector suspended after the page arrived.
                close()
            },
            { close(it) }
        )
        // Suspends until one of the callbacks closes the channel. An error passed to close(it) is
        // rethrown to the collector of execute.
        awaitClose()
    }

    /**
     * Only an admin asking for MY_LOCAL_DEPARTMENTS gets "relevant_groups". For example, an admin
     * requesting any other type, or a non-admin requesting local departments, gets "my_groups".
     */
    private fun getScope(isAdmin: Boolean, type: GroupsCollectionType) =
        if (isAdmin && type == GroupsCollectionType.MY_LOCAL_DEPARTMENTS) "relevant_groups" else "my_groups"

}
