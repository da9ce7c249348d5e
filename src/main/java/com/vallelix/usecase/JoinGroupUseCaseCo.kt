package com.vallelix.usecase

import com.vallelix.api.webservice.VallelixService
import com.vallelix.dagger.IoDispatcher
import com.vallelix.module.data.model.domain.toModel
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.GroupRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

/** Joins a group (or asks to, for private and restricted groups) and stores the group with the new role. */
class JoinGroupUseCaseCo @Inject constructor(
    private val groupRepository: GroupRepository,
    private val dbHandler: IDBHandler,
    private val api: VallelixService,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) {
    /** Returns the role the user got: "member", or "pending" while the request waits for approval. */
    suspend fun execute(networkEid: String, groupEid: String): String = withContext(dispatcher) {
        val feedback = api.joinGroup(networkEid, groupEid).execute().body()
        val role = feedback?.data?.get("role") ?: "member"
        api.getGroup(networkEid, groupEid).execute().body()?.let { group ->
            dbHandler.addGroup(group)
            groupRepository.updateGroup(group.toModel())
        }
        role
    }

    suspend fun leave(networkEid: String, groupEid: String) = withContext(dispatcher) {
        api.leaveGroup(networkEid, groupEid).execute()
        api.getGroup(networkEid, groupEid).execute().body()?.let { group ->
            dbHandler.addGroup(group)
            groupRepository.updateGroup(group.toModel())
        }
        Unit
    }
}
