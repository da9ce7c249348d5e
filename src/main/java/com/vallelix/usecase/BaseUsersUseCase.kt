package com.vallelix.usecase

import com.vallelix.api.webservice.ChatService
import com.vallelix.api.webservice.UserService
import com.vallelix.module.data.model.api.response.UsersCollectionResponse

/**
 * Shared part of the use cases that load lists of users: what to load ([Params]) and the request for it.
 */
abstract class BaseUsersUseCase(
    private val userApi: UserService,
    private val chatApi: ChatService,
) {

    /** Which users to load. [collectionEid] names the list in the users repository. */
    sealed class Params {
        abstract val networkEid: String
        abstract val offset: Int
        abstract val collectionEid: String

        /** The users of the network, narrowed down by [query]; one page from [offset]. */
        data class Network(
            override val networkEid: String,
            val query: String? = null,
            override val offset: Int = 0,
            val pageSize: Int = DEFAULT_PAGE_SIZE,
        ) : Params() {
            override val collectionEid: String
                get() = "network:$networkEid:users:${query.normalized()}"
        }

        /** The members of a group, narrowed down by [query]. */
        data class Group(
            override val networkEid: String,
            val groupEid: String,
            val query: String? = null,
            override val offset: Int = 0,
            val limit: Int = DEFAULT_PAGE_SIZE,
        ) : Params() {
            override val collectionEid: String
                get() = "network:$networkEid:group:$groupEid:users:${query.normalized()}"
        }

        /** The participants of a chat; one page from [offset]. */
        data class ChatParticipants(
            override val networkEid: String,
            val chatEid: String,
            override val offset: Int = 0,
            val limit: Int = DEFAULT_PAGE_SIZE,
        ) : Params() {
            override val collectionEid: String
                get() = "network:$networkEid:conversation:$chatEid:participants"
        }

        /** The users with the given eids. */
        data class MultipleUsers(
            override val networkEid: String,
            val userEids: Set<String>,
        ) : Params() {
            override val offset: Int
                get() = 0

            override val collectionEid: String
                get() = "network:$networkEid:users:eids:${userEids.sorted().joinToString(",")}"
        }
    }

    /** Requests the users that [params] describes. */
    protected suspend fun fetchUsers(params: Params): UsersCollectionResponse = when (params) {
        is Params.Network -> userApi.getUsers(params.networkEid, params.query.nullIfBlank(), params.offset, params.pageSize)
        is Params.Group -> userApi.getGroupMembers(
            params.networkEid,
            params.groupEid,
            params.query.nullIfBlank(),
            params.offset,
            params.limit,
        )
        is Params.ChatParticipants -> chatApi.getParticipantsCo(params.networkEid, params.chatEid, params.offset, params.limit)
        is Params.MultipleUsers ->
            if (params.userEids.isEmpty()) {
                UsersCollectionResponse(pagination = UsersCollectionResponse.Pagination(0))
            } else {
                userApi.getUsersByEids(params.networkEid, params.userEids.joinToString(","), params.userEids.size)
            }
    }

    companion object {
        const val DEFAULT_PAGE_SIZE = 20

        private fun String?.nullIfBlank(): String? = this?.trim()?.takeIf { it.isNotEmpty() }

        private fun String?.normalized(): String = nullIfBlank()?.lowercase().orEmpty()
    }
}
