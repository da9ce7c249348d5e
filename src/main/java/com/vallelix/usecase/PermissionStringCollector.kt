package com.vallelix.usecase

import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.domain.UserModel
import kotlinx.coroutines.flow.FlowCollector

class PermissionStringCollector(
    private val collector: FlowCollector<String>,
    private val network: NetworkResponse,
    private val containerEid: String,
    private val personalTimeline: Boolean,
) : FlowCollector<UserModel> {

    /**
     * The string never contains poll or news permissions, only posting and chat.
     */
    override suspend fun emit(value: UserModel) {
        val hasPermission = network.hasPermission("access_network_users")
        val userEid = value.eid

        // Posting is allowed on the own timeline, or on another user's when network users
        // are accessible and personal timelines are enabled.
        var permissionString: String = if ((!hasPermission || !personalTimeline) && userEid != containerEid) {
            ""
        } else {
            "post_message"
        }

        // Chatting is offered on any timeline but the own one.
        if (userEid != containerEid) {
            // Appended without a separator, giving "START_CHAT" alone or "post_messageSTART_CHAT";
            // readers match by substring.
            permissionString += "START_CHAT"
        }

        collector.emit(permissionString)
    }
}
