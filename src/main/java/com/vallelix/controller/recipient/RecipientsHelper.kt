package com.vallelix.controller.recipient

import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.api.response.RecipientGroupResponse
import com.vallelix.module.data.model.domain.GroupsCollectionType
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.other.Constants
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.group.GroupRepository
import com.vallelix.usecase.GetNetworkUseCase
import java.util.concurrent.ConcurrentHashMap

/**
 * The groups the active user can send a message of a given type to, per network, loaded once and kept until
 * log out or network switch ([clearAll]); and the choice of the default recipient of a new message.
 */
class RecipientsHelper(
    private val groupRepository: GroupRepository,
    private val dbHandler: IDBHandler
) {
    private val recipientGroups = ConcurrentHashMap<String, List<RecipientGroupResponse>>()

    /**
     * Gives the groups that can receive a message of [messageType] in the network: the kept ones, or else the
     * ones the server lists as addressable for that type, which are kept from then on.
     */
    fun loadRecipientGroups(
        networkEid: String,
        messageType: MessageModel.Type,
        onSuccess: (List<RecipientGroupResponse>) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        val key = cacheKey(networkEid, messageType)
        recipientGroups[key]?.let {
            onSuccess(it)
            return
        }

        groupRepository.getGroupsForRecipients(
            networkEid,
            collectionTypeFor(messageType, dbHandler.getNetwork(networkEid)),
            null,
            RECIPIENT_GROUPS_LIMIT,
            { groups ->
                recipientGroups[key] = groups
                onSuccess(groups)
            },
            { error -> onError(error) }
        )
    }

    fun clearAll() {
        recipientGroups.clear()
    }

    private fun cacheKey(networkEid: String, messageType: MessageModel.Type) = "$networkEid/${messageType.type}"

    private fun collectionTypeFor(messageType: MessageModel.Type, network: NetworkResponse?): GroupsCollectionType =
        when (messageType) {
            MessageModel.Type.UPDATE -> GroupsCollectionType.MY_GROUPS_ADDRESSABLE_FOR_UPDATES
            MessageModel.Type.NEWS -> GroupsCollectionType.GROUPS_ADDRESSABLE_FOR_NEWS
            MessageModel.Type.POLL ->
                if (network?.hasPermission(Constants.POST_POLLS_TO_ALL_GROUPS_PERMISSION) == true) {
                    GroupsCollectionType.ADDRESSABLE_FOR_POLLS
                } else {
                    GroupsCollectionType.MY_GROUPS_ADDRESSABLE_FOR_POLLS
                }
            else -> GroupsCollectionType.MY_GROUPS
        }

    /** The recipient a new message starts with; [isSingleRecipient] when the user can't choose another one */
    data class DefaultRecipientGroup(
        val group: RecipientGroupResponse,
        val isSingleRecipient: Boolean
    )

    companion object {
        private const val RECIPIENT_GROUPS_LIMIT = 500

        /**
         * Picks the default recipient of a new message of [composeMessageType] among [recipientGroups]: the
         * network itself when the user may post there, else the first group the user may post to.
         * Null when the user may post to none of them.
         */
        fun getDefaultRecipientGroup(
            recipientGroups: List<RecipientGroupResponse>,
            networkEid: String,
            getNetworkUseCase: GetNetworkUseCase,
            composeMessageType: MessageModel.Type
        ): DefaultRecipientGroup? {
            val network: NetworkResponse? = getNetworkUseCase.getNetwork(networkEid)
            // The network itself is a recipient as well, though it is none of the user's groups
            val networkRecipient = network?.takeIf { n -> recipientGroups.none { it.eid == n.eid } }?.let {
                RecipientGroupResponse(it.eid, Constants.GROUP_TYPE_NETWORK, it.name, it.emblemThumbnailUrl, null, Constants.GROUP_TYPE_NETWORK, null, null)
            }
            val allowedGroups = (listOfNotNull(networkRecipient) + recipientGroups).filter { canPostTo(it, network, composeMessageType) }
            val defaultGroup = allowedGroups.firstOrNull { it.groupType == Constants.GROUP_TYPE_NETWORK }
                ?: allowedGroups.firstOrNull()
                ?: return null
            return DefaultRecipientGroup(defaultGroup, isSingleRecipient = allowedGroups.size == 1)
        }

        private fun canPostTo(group: RecipientGroupResponse, network: NetworkResponse?, type: MessageModel.Type): Boolean {
            val groupPermissions = group.endUserMetadata?.permissions.orEmpty()
                .split(',').map { it.trim() }.filter { it.isNotEmpty() }
            fun networkAllows(permission: String) = network?.hasPermission(permission) == true

            return if (group.groupType == Constants.GROUP_TYPE_NETWORK) {
                when (type) {
                    MessageModel.Type.NEWS -> networkAllows(Constants.POST_NEWS_TO_NETWORK_PERMISSION)
                    MessageModel.Type.POLL -> networkAllows(Constants.POST_POLL_TO_NETWORK_PERMISSION)
                    else -> networkAllows(Constants.POST_UPDATES_TO_NETWORK_PERMISSION)
                }
            } else {
                when (type) {
                    MessageModel.Type.NEWS -> Constants.POST_NEWS_PERMISSION in groupPermissions ||
                        networkAllows(Constants.POST_NEWS_TO_ALL_GROUPS_PERMISSION)
                    MessageModel.Type.POLL -> Constants.POST_POLL_PERMISSION in groupPermissions ||
                        networkAllows(Constants.POST_POLLS_TO_ALL_GROUPS_PERMISSION)
                    else -> Constants.POST_MESSAGE_PERMISSION in groupPermissions ||
                        networkAllows(Constants.POST_UPDATES_TO_ALL_GROUPS_PERMISSION)
                }
            }
        }
    }
}
