/*
 * One Retrofit suspend call that fetches the machine translation of one message, addressed by
 * network eid and message eid.
 */
package com.vallelix.api.webservice

import com.vallelix.module.data.model.api.response.MessageTranslationResponse
import retrofit2.http.GET
import retrofit2.http.Path

/** Machine translations of messages into the user's language. */
interface TranslationService {

    @GET("networks/{network_eid}/messages/{message_eid}/translation/")
    suspend fun getTranslation(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String
    ): MessageTranslationResponse
}
