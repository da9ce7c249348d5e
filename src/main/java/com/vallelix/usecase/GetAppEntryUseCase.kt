/*
 * Finds an app locally, falling back to the apps service, then picks its best entry and wraps it
 * in an ApplicationModel.
 */
package com.vallelix.usecase

import javax.inject.Inject
import com.vallelix.api.ApiJsonResponseParsers
import com.vallelix.api.webservice.AppsService
import com.vallelix.module.data.model.domain.ApplicationModel
import com.vallelix.storage.IDBHandler

class GetAppEntryUseCase @Inject constructor(
    private val appsService: AppsService,
    private val dbHandler: IDBHandler
) {

    suspend fun execute(networkEid: String, appEid: String): ApplicationModel? {
        // The network call is made only when the database has no matching app.
        val app = dbHandler.getNetworkAppById(networkEid, appEid) ?: appsService.getApp(
            networkEid,
            appEid
        )

        val appName = app.localName ?: ""
        // An empty list becomes null, so missing and empty entries both give a null result.
        val entries = app.entries?.ifEmpty { null }

        // The result is also null when getBestAppEntry selects nothing.
        return entries?.let { entries ->
            ApiJsonResponseParsers.getBestAppEntry(entries, false)?.let { appEntry ->
                ApplicationModel(appEid, appEntry, appName)
            }
        }
    }
}
