/*
 * Maps the enable flag to one of two group service calls for all of a group's notifications and
 * returns the raw Retrofit Response, so callers read its status themselves.
 */
package com.vallelix.usecase

import javax.inject.Inject
import com.vallelix.api.webservice.GroupService
import retrofit2.Response

class ConfigureAllGroupNotificationsUseCase @Inject constructor(
    private val groupService: GroupService
) {
    suspend fun execute(networkEid: String, groupEid: String, enable: Boolean): Response<Unit> {
        return if (enable) {
            groupService.enableAllNotifications(networkEid, groupEid)
        } else {
            groupService.disableAllNotifications(networkEid, groupEid)
        }
    }
}
