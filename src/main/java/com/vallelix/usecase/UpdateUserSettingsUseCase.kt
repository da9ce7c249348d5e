/*
 * Saves the active profile user's settings on the server in two forms: an RxJava Completable built
 * around an enqueued Retrofit call, and a suspend variant that calls the coroutine service
 * directly. Both look up the user from the database first and fail with an IllegalStateException
 * when no active profile user exists.
 */
package com.vallelix.usecase

import javax.inject.Inject
import com.vallelix.api.webservice.VallelixService
import com.vallelix.api.webservice.VallelixServiceCo
import com.vallelix.dagger.IoScheduler
import com.vallelix.module.data.model.api.response.FeedbackResponse
import com.vallelix.module.data.model.api.response.UserSettingsResponse
import com.vallelix.storage.IDBHandler
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdateUserSettingsUseCase @Inject constructor(
    private val api: VallelixService,
    private val apiCo: VallelixServiceCo,
    private val dbHandler: IDBHandler,
    @IoScheduler private val scheduler: Scheduler,
) {

    fun execute(networkEid: String, settings: UserSettingsResponse): Completable {
        return Completable.create { emitter ->
            val userEid = dbHandler.activeProfileUser.takeIf { it != null }?.eid ?: error("No user found")
            api.updateSettings(networkEid, userEid, settings).enqueue(object : Callback<FeedbackResponse?> {
                override fun onResponse(call: Call<FeedbackResponse?>, response: Response<FeedbackResponse?>) {
                    // Completion is skipped once the subscriber has disposed; tryOnError below
                    // applies the same guard to failures.
                    if (!emitter.isDisposed) {
                        emitter.onComplete()
                    }
                }

                override fun onFailure(call: Call<FeedbackResponse?>, t: Throwable) {
                    emitter.tryOnError(t)
                }
            })
        }
            .subscribeOn(scheduler)
            .observeOn(scheduler)
    }

    suspend fun executeCo(networkEid: String, settings: UserSettingsResponse) {
        val userEid = dbHandler.activeProfileUser.takeIf { it != null }?.eid ?: error("No user found")

        apiCo.updateSettings(networkEid, userEid, settings)
    }
}
