/*
 * Loads one page of groups for a search type, stores it, and reports whether another page may
 * exist. execute checks the type and maps it to a structured type. It then chooses between a
 * legacy repository listing, used for an empty query, and a Retrofit search call, used for a
 * non-empty query. Both sources are wrapped in callbackFlow, emit one list and close. That list
 * replaces the stored groups at offset 0 and is appended at any other offset, then becomes a
 * GroupMetaModel on the injected dispatcher.
 */
package com.vallelix.usecase

import javax.inject.Inject
import com.vallelix.api.webservice.VallelixService
import com.vallelix.dagger.IoDispatcher
import com.vallelix.module.data.model.api.response.GroupResponse
import com.vallelix.module.data.model.api.response.GroupsCollectionResponse
import com.vallelix.module.data.model.domain.GroupsCollectionType
import com.vallelix.module.data.model.domain.GroupsCollectionType.MY_BASIC_GROUPS_SEARCH
import com.vallelix.module.data.model.domain.GroupsCollectionType.MY_BASIC_GROUPS_STRUCTURED
import com.vallelix.module.data.model.domain.GroupsCollectionType.MY_BUSINESS_UNITS_SEARCH
import com.vallelix.module.data.model.domain.GroupsCollectionType.MY_BUSINESS_UNITS_STRUCTURED
import com.vallelix.module.data.model.domain.GroupsCollectionType.MY_DEPARTMENTS_SEARCH
import com.vallelix.module.data.model.domain.GroupsCollectionType.MY_DEPARTMENTS_STRUCTURED
import com.vallelix.module.data.model.domain.GroupsCollectionType.SEARCH
import com.vallelix.module.data.model.domain.toModel
import com.vallelix.storage.repository.group.GroupRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchGroupsUseCase @Inject constructor(
    internal val api: VallelixService,
    private val legacyRepository: GroupRepository,
    internal val groupRepository: com.vallelix.storage.repository.GroupRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) {

    /**
     * Loads groups and save them to the storage. If you want to get groups from the storage, rather use [GetGroupsUseCase].
     * @return flow of [GroupMetaModel] telling whether there are still more groups that can be loaded for the pagination.
     */
    fun execute(
        networkEid: String,
        query: String,
        offset: Int = 0,
        count: Int = 20,
        groupsType: GroupsCollectionType
    ): Flow<GroupMetaModel> {
        // Only the four search types get past this check; any other type throws
        // IllegalAccessException before a flow is built.
        if (groupsType != MY_BASIC_GROUPS_SEARCH && groupsType != SEARCH && groupsType != MY_BUSINESS_UNITS_SEARCH && groupsType != MY_DEPARTMENTS_SEARCH) {
            throw IllegalAccessException("For getting groups use " + GetGroupsUseCase::class.java.canonicalName)
        }

        // Only the empty-query listing uses this mapped type, and SEARCH falls through to
        // NON_ENTERPRISE_GROUPS.
        val type = when (groupsType) {
            MY_BASIC_GROUPS_SEARCH -> MY_BASIC_GROUPS_STRUCTURED
            MY_BUSINESS_UNITS_SEARCH -> MY_BUSINESS_UNITS_STRUCTURED
            MY_DEPARTMENTS_SEARCH -> MY_DEPARTMENTS_STRUCTURED
            else -> GroupsCollectionType.NON_ENTERPRISE_GROUPS
        }

        // Storage below is keyed by the original groupsType in both branches, not by the mapped
        // type.
        return (if (query.isEmpty()) {
            loadAllGroups(networkEid, offset, count, type)
        } else {
            loadSearch(networkEid, query, count, offset, groupsType)
        }).onEach { groups ->
            if (offset == 0) {
                // Offset 0 means a fresh first page, so the stored collection is replaced rather
                // than extended.
                groupRepository.saveGroups(groupsType, parentGroupEid = null, groups = groups.map { it.toModel() })
            } else {
                groupRepository.addGroups(groupsType, parentGroup = null, groups = groups.map { it.toModel() })
            }
        }.map {
            // hasMore is inferred from a full page. With count 20, a page of 20 gives true and a
            // page of 19 gives false. An exact multiple therefore costs one more request that
            // returns an empty page.
            GroupMetaModel(hasMore = it.size == count)
        }.flowOn(dispatcher)
    }

    private fun loadSearch(
        networkEid: String,
        query: String,
        count: Int,
        offset: Int,
        type: GroupsCollectionType
    ): Flow<List<GroupResponse>> {
        return callbackFlow {
            val callback = object : Callback<GroupsCollectionResponse> {
                override fun onResponse(call: Call<GroupsCollectionResponse>, response: Response<GroupsCollectionResponse>) {
                    // A missing body or embedded list emits an empty list, which then clears
                    // stored groups when offset is 0.
                    trySend(response.body()?.embedded?.groups ?: listOf())
                    close()
                }

                override fun onFailure(call: Call<GroupsCollectionResponse>, t: Throwable) {
                    // Closing with the throwable makes the collector of execute receive it as an
                    // exception.
                    close(t)
                }
            }
            // SEARCH sends no type or scope map, and getTypeAndScope would throw for it.
            if (type == SEARCH) {
                api.searchGroups(networkEid, query, count, offset).enqueue(callback)
            } else {
                api.searchGroups(networkEid, query, count, offset, getTypeAndScope(type)).enqueue(callback)
            }
            // awaitClose keeps the producer suspended until a callback closes the channel;
            // callbackFlow requires it.
            awaitClose()
        }
    }

    /**
     * Turns each scoped search type into the type and scope query parameters. Any other type
     * throws IllegalArgumentException.
     */
    internal fun getTypeAndScope(type: GroupsCollectionType): HashMap<String, String> {
        return when (type) {
            MY_BASIC_GROUPS_SEARCH -> hashMapOf("type" to "basic", "scope" to "my_groups")
            MY_BUSINESS_UNITS_SEARCH -> hashMapOf("type" to "business_unit,local_department", "scope" to "my_groups")
            MY_DEPARTMENTS_SEARCH -> hashMapOf("type" to "department", "scope" to "my_groups")
            else -> throw IllegalArgumentException("Wrong group type $type")
        }
    }

    private fun loadAllGroups(
        networkEid: String,
        offset: Int,
        count: Int,
        type: GroupsCollectionType
    ): Flow<List<GroupResponse>> {
        return callbackFlow {
            // The listing is always scoped to my_groups with no parent group, and the returned
            // meta is ignored.
            legacyRepository.getGroups(networkEid, type, null, "my_groups", count, offset, { groups: List<GroupResponse>, _: GroupsCollectionResponse.Meta? ->
                trySend(groups)
                close()
            }) {
                // A failure closes the flow with the error, so it propagates to the collector like
                // a search failure.
                close(it)
            }
            awaitClose()
        }.flowOn(dispatcher)
    }
}
