/*
 * Fetches the activity control conditions for a network and time zone, and stores in the lockout
 * repository whether usage has reached its limit.
 */
package com.vallelix.feature.activitycontrol.usecase

import javax.inject.Inject
import com.vallelix.api.webservice.ActivityControlService
import com.vallelix.feature.activitycontrol.LockoutRepository
import com.vallelix.module.data.model.api.response.ActivityControlResponse

class GetActivityControlUseCase @Inject constructor(
    private val activityControlService: ActivityControlService,
    private val lockoutRepository: LockoutRepository
) {
    suspend fun execute(networkEid: String, timeZone: String) {
        val activityControlContainer = activityControlService.getActivityControlConditions(networkEid = networkEid, timeZone = timeZone)
        val isUserExceedUsage = isUserLockedOut(activityControlContainer)

        lockoutRepository.setDailyUsageExceed(isExceeded = isUserExceedUsage)
    }

    private fun isUserLockedOut(activityControlContainer: ActivityControlResponse): Boolean {
        // If the embedded profile or its activity control is missing, usage counts as not
        // exceeded.
        val activityControl = activityControlContainer._embedded?.networkProfile?.activityControl ?: return false
        val durationSeconds = activityControl.durationSeconds
        val limitSeconds = activityControl.limitSeconds
        // Duration and limit must both be present. An exempt user is never over. Otherwise
        // reaching the limit counts, so 3600 seconds used against a 3600 limit gives true.
        if (durationSeconds != null && limitSeconds != null) {
            if (activityControl.exempt) return false
            return durationSeconds >= limitSeconds
        }
        return false
    }
}
