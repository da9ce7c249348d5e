package com.vallelix.usecase

import com.vallelix.api.webservice.ChatService
import com.vallelix.api.webservice.UserService
import com.vallelix.dagger.IoDispatcher
import com.vallelix.module.data.model.domain.toModel
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.PresenceDndRepository
import com.vallelix.storage.repository.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Loads one page of users into the users repository (the collection of the params), so that screens observing that
 * collection show them. The first page replaces the collection, later pages are added to it.
 */
class LoadUsersUseCase @Inject constructor(
    userApi: UserService,
    chatApi: ChatService,
    private val userRepository: UserRepository,
    private val presenceDndRepository: PresenceDndRepository,
    private val dbHandler: IDBHandler,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) : BaseUsersUseCase(userApi, chatApi) {

    /** Emits whether more users follow after the loaded page. */
    fun execute(params: Params): Flow<Boolean> = flow {
        val response = fetchUsers(params)
        val users = response.getUsers()

        // Keep the loaded users in the local cache; the active user's own record holds more than a list gives.
        val activeUserEid = dbHandler.getActiveProfileUser()?.eid
        users.filter { it.eid != activeUserEid }.forEach { dbHandler.replaceUser(it, false) }
        users.forEach { user -> user.dnd?.let { presenceDndRepository.saveUserDnd(user.eid, it.dndEnabled) } }

        val models = users.map { it.toModel() }
        if (params.offset == 0) {
            userRepository.saveUsersCollection(params.collectionEid, models)
        } else {
            userRepository.addUsersToCollection(params.collectionEid, models)
        }

        emit(params.offset + users.size < response.pagination.total)
    }.flowOn(dispatcher)
}
