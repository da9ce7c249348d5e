package com.vallelix.feature.activitycontrol.usecase

import com.vallelix.api.webservice.ActivityControlService
import com.vallelix.feature.activitycontrol.LockoutRepository
import com.vallelix.module.data.model.api.response.ActivityControlResponse

class GetActivityControlUseCase(
    private val activityControlService: ActivityControlService,
    private val lockoutRepository: LockoutRepository
) {
    suspend fun execute(networkEid: String, userEid: String) {
        val activityControlContainer = activityControlService.getActivityControlConditions(networkEid = networkEid, userEid = userEid)
        val isUserExceedUsage = isUserLockedOut(activityControlContainer)

        lockoutRepository.setDailyUsageExceed(isExceedUsage = isUserExceedUsage)
    }

    private fun isUserLockedOut(activityControlContainer: ActivityControlResponse): Boolean {
        val activityControl = activityControlContainer._embedded?.networkProfile?.activityControl ?: return false
        val durationSeconds = activityControl.durationSeconds
        val limitSeconds = activityControl.limitSeconds
        if (durationSeconds != null && limitSeconds != null) {
            if (activityControl.exempt) return false
            return durationSeconds >= limitSeconds
        }
        return false
    }
}
