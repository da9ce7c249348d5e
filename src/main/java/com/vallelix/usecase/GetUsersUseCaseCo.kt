package com.vallelix.usecase

import com.vallelix.api.webservice.ChatService
import com.vallelix.api.webservice.UserService
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.module.data.model.domain.toModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Loads the users that the params describe and hands them over without storing them.
 */
class GetUsersUseCaseCo @Inject constructor(
    usersApi: UserService,
    chatsApi: ChatService,
) : BaseUsersUseCase(usersApi, chatsApi) {

    fun execute(params: Params): Flow<List<UserModel>> = flow {
        emit(fetchUsers(params).getUsers().map { it.toModel() })
    }
}
