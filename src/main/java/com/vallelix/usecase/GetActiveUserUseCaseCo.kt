package com.vallelix.usecase

import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.module.data.model.domain.toModel

class GetActiveUserUseCaseCo(private val getUserUseCase: GetUserUseCaseCo) {

    fun execute(): UserModel {
        val activeUser = getUserUseCase.getActiveUser()
            ?: throw Throwable("no active user founded in userRepository")
        return activeUser.toModel()
    }

}
