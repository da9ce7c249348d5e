/*
 * Tells the service that the user accepted the activity control statement, then marks it accepted
 * in the lockout repository.
 */
package com.vallelix.feature.activitycontrol.usecase

import javax.inject.Inject
import com.vallelix.api.webservice.ActivityControlService
import com.vallelix.feature.activitycontrol.LockoutRepository

class AcceptActivityControlStatementUseCase @Inject constructor(
    private val activityControlService: ActivityControlService,
    private val lockoutRepository: LockoutRepository
) {
    suspend fun execute(networkEid: String, userEid: String) {
        activityControlService.acceptActivityControlStatement(networkEid = networkEid, userEid = userEid)

        // This runs only after the service call returns, so if that call throws, the stored flag
        // stays unchanged.
        lockoutRepository.setActivityStatementAccepted(isAccepted = true)
    }
}
