/*
 * Declares suspend Retrofit endpoints that read and set a network's default event reminder
 * settings. Both routes begin with a slash, so Retrofit resolves them from the host root. The POST
 * body reuses SetEventRemindersRequest, the type MessageService sends for reminders on a single
 * event.
 */
package com.vallelix.api.webservice

import com.vallelix.module.data.model.api.request.SetEventRemindersRequest
import com.vallelix.module.data.model.api.response.EventRemindersResponse
import com.vallelix.module.data.model.api.response.SetEventRemindersResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface SettingsService {
    @GET("/networks/{network_eid}/event-reminder-settings/")
    suspend fun getDefaultEventReminderSettings(
        @Path("network_eid") networkEid: String
    ): EventRemindersResponse

    @POST("/networks/{network_eid}/event-reminder-settings/")
    suspend fun setDefaultEventReminderSettings(
        @Path("network_eid") networkEid: String,
        @Body setEventRemindersRequest: SetEventRemindersRequest
    ): SetEventRemindersResponse
}
