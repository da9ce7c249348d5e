/*
 * Fetches the active user's settings and saves them through UserSettingsRepository, in an RxJava
 * form and a coroutine form. Both look up the active user's eid first and fail if there is none.
 * The stored settings change only after a successful fetch.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.VallelixService
import com.vallelix.api.webservice.VallelixServiceCo
import com.vallelix.dagger.IoScheduler
import com.vallelix.module.data.model.api.response.UserSettingsResponse
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.UserSettingsRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/** Loads the active user's settings (notifications per type and target, privacy, preferences) and stores them. */
class LoadUserSettingsUseCase @Inject constructor(
    private val api: VallelixService,
    private val apiCo: VallelixServiceCo,
    private val dbHandler: IDBHandler,
    private val userSettingsRepository: UserSettingsRepository,
    @IoScheduler private val scheduler: Scheduler,
) {

    /**
     * The blocking Retrofit call runs inside fromCallable on the injected scheduler through
     * subscribeOn. Any exception, including a missing active user, is delivered as onError.
     */
    fun execute(networkEid: String): Single<UserSettingsResponse> =
        Single.fromCallable {
            val response = api.getSettings(networkEid, activeUserEid()).execute()
            // Retrofit gives no body for a non-2xx response, so such a response becomes an
            // HttpException that carries it.
            response.body() ?: throw retrofit2.HttpException(response)
        }
            .doOnSuccess(userSettingsRepository::saveUserSettings)
            .subscribeOn(scheduler)

    /**
     * Errors from apiCo and from activeUserEid propagate to the caller. Nothing is saved in that
     * case, because also runs only on a returned value.
     */
    suspend fun executeCo(networkEid: String): UserSettingsResponse =
        apiCo.getSettings(networkEid, activeUserEid()).also(userSettingsRepository::saveUserSettings)

    /**
     * Throws IllegalStateException("No user found") when no active profile user is stored.
     */
    private fun activeUserEid(): String = dbHandler.activeProfileUser?.eid ?: error("No user found")
}
