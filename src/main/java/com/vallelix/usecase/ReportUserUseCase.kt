/*
 * Reports a user in a network, either through a Retrofit callback call that notifies separate
 * success and error listeners, or through a suspending call that returns the raw response.
 */
package com.vallelix.usecase

import javax.inject.Inject
import com.vallelix.api.webservice.MessageService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReportUserUseCase @Inject constructor(
    private val messageService: MessageService
) {

    interface SuccessListener {

        fun onSuccess()
    }

    interface ErrorListener {

        fun onError(throwable: Throwable?)
    }

    fun execute(networkEid: String, userEid: String, successListener: SuccessListener, errorListener: ErrorListener) {
        messageService.reportUser(networkEid, userEid).enqueue(object : Callback<Void> {
            // Retrofit calls onResponse for any HTTP reply, whatever its status, and the status is
            // not inspected here. onFailure covers only transport or conversion errors.
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                successListener.onSuccess()
            }

            override fun onFailure(call: Call<Void>, throwable: Throwable) {
                errorListener.onError(throwable)
            }
        })
    }

    /**
     * The caller receives the full Response and must check its status.
     */
    suspend fun executeCo(networkEid: String, userEid: String): Response<Unit> {
        return messageService.reportUserCo(networkEid, userEid)
    }
}
