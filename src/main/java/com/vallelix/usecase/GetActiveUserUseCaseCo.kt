/*
 * Loads the active user synchronously and converts it to a UserModel, throwing rather than
 * returning null.
 */
package com.vallelix.usecase

import javax.inject.Inject
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.module.data.model.domain.toModel

class GetActiveUserUseCaseCo @Inject constructor(private val getUserUseCase: GetUserUseCaseCo) {

    fun execute(): UserModel {
        // Absence of an active user is an error for callers, not an empty result.
        val activeUser = getUserUseCase.getActiveUser()
            ?: throw Throwable("no active user founded in userRepository")
        return activeUser.toModel()
    }

}
