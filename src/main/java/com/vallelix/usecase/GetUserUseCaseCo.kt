/*
 * Wraps the callback-based user repository in a flow that emits one user and completes. The loaded
 * user is saved into the other repository before it is emitted, and an error closes the flow with
 * that error. The active user is read straight from the repository.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.module.data.model.domain.toModel
import com.vallelix.storage.repository.UserRepository
import com.vallelix.util.DateTimeProvider
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import javax.inject.Inject

/** Coroutine twin of [GetUserUseCase]: loads a user (and stores it), or gives the active user. */
class GetUserUseCaseCo @Inject constructor(
    private val userRepositoryCo: UserRepository,
    private val userRepository: com.vallelix.storage.repository.user.UserRepository,
    private val dateTimeProvider: DateTimeProvider,
) {
    fun observeUser(networkEid: String, userEid: String): Flow<UserResponse> = callbackFlow {
        // The id of the default time zone is sent along with the request.
        userRepository.getUser(networkEid, userEid, dateTimeProvider.defaultZoneId.id, { user ->
            userRepositoryCo.saveUser(user.toModel())
            trySend(user)
            close()
        }, { error -> close(error) })
        awaitClose {}
    }

    fun getActiveUser(): UserResponse? = userRepository.currentUser
}
