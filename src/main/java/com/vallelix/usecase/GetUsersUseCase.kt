/*
 * Maps a collection type to the matching user repository call and adapts the repository's success
 * and error listeners to this class's Listener. Every message list other than likers and audience
 * goes through one addressees call, whose filter comes from addresseesType.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.api.response.MessageResponse.RsvpStatus
import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.storage.repository.user.UserRepository
import javax.inject.Inject

/** Loads one page of a list of users: the network's people, a group's members, or the people around a message. */
class GetUsersUseCase @Inject constructor(private val userRepository: UserRepository) {

    /**
     * Which list to load. Every type except NETWORK and GROUP_MEMBERS is a list about the message
     * in parentId.
     */
    enum class UsersCollectionType {
        NETWORK, GROUP_MEMBERS, LIKERS, AUDIENCE, READERS, NOT_READERS, ACKNOWLEDGED, NOT_ACKNOWLEDGED,
        TASK_COMPLETED, TASK_NOT_COMPLETED
    }

    /**
     * Receives one page of users with the total count, or the error.
     */
    interface Listener {
        fun onSuccess(users: List<UserResponse>, total: Int)
        fun onError(throwable: Throwable)
    }

    /** [groupId] is the group of GROUP_MEMBERS, [parentId] the message of the message lists. */
    fun getUsers(
        networkEid: String,
        groupId: String?,
        parentId: String?,
        rsvpFilter: RsvpStatus?,
        searchTerm: String?,
        collectionType: UsersCollectionType,
        offset: Int,
        count: Int,
        listener: Listener,
    ) {
        val onSuccess = UserRepository.UserCollectionListener { users, total -> listener.onSuccess(users, total) }
        val onError = UserRepository.ErrorListener { listener.onError(it) }
        // A blank search term is sent as no query.
        val query = searchTerm?.takeIf { it.isNotBlank() }
        // groupId and parentId are passed on as given, even when null.
        when (collectionType) {
            UsersCollectionType.NETWORK -> userRepository.getNetworkUsers(networkEid, query, offset, count, onSuccess, onError)
            UsersCollectionType.GROUP_MEMBERS -> userRepository.getGroupMembers(networkEid, groupId, query, offset, count, onSuccess, onError)
            UsersCollectionType.LIKERS -> userRepository.getLikers(networkEid, parentId, offset, count, onSuccess, onError)
            // Only the audience list is filtered by RSVP status, sent as its serialized name; the
            // other branches ignore rsvpFilter.
            UsersCollectionType.AUDIENCE -> userRepository.getMessageAudience(networkEid, parentId, rsvpFilter?.serializedName, offset, count, onSuccess, onError)
            else -> userRepository.getAddressees(networkEid, parentId, addresseesType(collectionType), offset, count, onSuccess, onError)
        }
    }

    /**
     * Each read, acknowledge and task type maps to its addressees filter. From getUsers, the else
     * branch is reached only by TASK_NOT_COMPLETED, which gets HAVE_NOT_COMPLETED.
     */
    private fun addresseesType(type: UsersCollectionType) = when (type) {
        UsersCollectionType.READERS -> UserRepository.AddresseesType.HAVE_READ
        UsersCollectionType.NOT_READERS -> UserRepository.AddresseesType.HAVE_NOT_READ
        UsersCollectionType.ACKNOWLEDGED -> UserRepository.AddresseesType.HAVE_ACKNOWLEDGED
        UsersCollectionType.NOT_ACKNOWLEDGED -> UserRepository.AddresseesType.HAVE_NOT_ACKNOWLEDGED
        UsersCollectionType.TASK_COMPLETED -> UserRepository.AddresseesType.HAVE_COMPLETED
        else -> UserRepository.AddresseesType.HAVE_NOT_COMPLETED
    }
}
