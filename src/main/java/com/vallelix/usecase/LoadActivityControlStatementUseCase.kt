/*
 * Fetches a network's activity control statement by delegating directly to the web service, with
 * no caching or mapping added here.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.ActivityControlService
import javax.inject.Inject
import com.vallelix.module.data.model.api.response.ActivityControlStatementResponse

class LoadActivityControlStatementUseCase @Inject constructor(
    private val activityControlService: ActivityControlService
) {
    suspend fun execute(networkEid: String): ActivityControlStatementResponse =
        activityControlService.getActivityControlStatement(networkEid)
}
