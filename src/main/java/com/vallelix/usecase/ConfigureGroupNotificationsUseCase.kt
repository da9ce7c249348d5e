/*
 * Calls the enable or disable endpoint and throws HttpException when the server refuses. It then
 * fetches the group again and writes it to both the database handler and the group repository, so
 * both hold the server's current settings.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.GroupService
import com.vallelix.module.data.model.domain.toModel
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.GroupRepository
import retrofit2.HttpException
import javax.inject.Inject

/** Turns one group's notifications on or off, then stores the group as the server now has it. */
class ConfigureGroupNotificationsUseCase @Inject constructor(
    private val groupService: GroupService,
    private val groupRepository: GroupRepository,
    private val dbHandler: IDBHandler,
) {
    suspend fun execute(networkEid: String, groupEid: String, enable: Boolean) {
        val response = if (enable) {
            groupService.enableNotifications(networkEid, groupEid)
        } else {
            groupService.disableNotifications(networkEid, groupEid)
        }
        if (!response.isSuccessful) throw HttpException(response)
        // The group is reloaded rather than patched, so every field comes from the server.
        val group = groupService.getGroup(networkEid, groupEid)
        dbHandler.addGroup(group)
        groupRepository.updateGroup(group.toModel())
    }
}
