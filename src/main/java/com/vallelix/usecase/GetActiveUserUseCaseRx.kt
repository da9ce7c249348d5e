/*
 * Wraps the active-user lookup in a Single, so callers receive either the converted UserModel or
 * an error through the stream.
 */
package com.vallelix.usecase

import javax.inject.Inject
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.module.data.model.domain.toModel
import com.vallelix.util.tryOnSuccess
import io.reactivex.rxjava3.core.Single

class GetActiveUserUseCaseRx @Inject constructor(private val getUserUseCase: GetUserUseCase) {

    /**
     * The lookup runs inside create, so it happens again on each subscription rather than when
     * execute is called.
     */
    fun execute(): Single<UserModel> = Single.create { emitter ->
        getUserUseCase.getActiveUser()?.let { activeUser ->
            emitter.tryOnSuccess(activeUser.toModel())
        } ?: emitter.tryOnError(Throwable("no active user founded in userRepository"))
    }

}
