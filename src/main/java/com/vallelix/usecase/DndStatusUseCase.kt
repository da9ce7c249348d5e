/*
 * Wraps UserRepository's DND calls so that callers get a DndResponse on every outcome. A null
 * server reply is replaced with a default DndResponse. A failure is reported together with the DND
 * state stored for the current user, or a default one when none is stored. Schedule updates go
 * through TimezoneUseCase first and reach setDndStatus only from its success callback. Stored
 * state is read and rewritten only for the current user, and getScheduleMessageText turns a
 * DndResponse into user-facing text through StringProvider.
 */
package com.vallelix.usecase

import javax.inject.Inject
import com.vallelix.extensions.formatBy24
import com.vallelix.module.data.model.api.request.DndRequest
import com.vallelix.module.data.model.api.response.DndResponse
import com.vallelix.storage.repository.user.UserRepository
import java.time.LocalTime

class DndStatusUseCase @Inject constructor(
    private val userRepository: UserRepository,
    private val stringProvider: StringProvider,
    private val timezoneUseCase: TimezoneUseCase
) {
    /**
     * Sets DND status on the server
     */
    fun setDndStatus(
        networkEid: String,
        dndEnabled: Boolean,
        onSuccess: (DndResponse) -> Unit,
        onError: (Throwable, DndResponse) -> Unit
    ) {
        val userEid = userRepository.currentUserId
        // Without a current user no request is sent, but onError still receives the stored or
        // default DND state so the caller can restore what it shows.
        if (userEid == null) {
            onError(Throwable("currentUserId is null"), getDndFromStorageWithFallback())
            return
        }

        val dndRequest = DndRequest(
            dndEnabled = dndEnabled
        )

        userRepository.setDndStatus(
            networkEid,
            userEid,
            dndRequest,
            { response: DndResponse? ->
                val dndResponse = response ?: DndResponse()
                // A null body is passed on as a default DndResponse, so onSuccess never receives
                // null.
                onSuccess(dndResponse)
            },
            { error: Throwable ->
                onError(error, getDndFromStorageWithFallback())
            }
        )
    }

    /**
     * Sets DND schedule in two phases: timezone first, then the schedule.
     * If setting the timezone fails, the schedule is not sent.
     */
    fun setDndSchedule(
        networkEid: String,
        scheduleEnabled: Boolean,
        startTime: LocalTime,
        endTime: LocalTime,
        onSuccess: (DndResponse) -> Unit,
        onError: (Throwable, DndResponse) -> Unit
    ) {
        val userEid = userRepository.currentUserId
        if (userEid == null) {
            onError(Throwable("currentUserId is null"), getDndFromStorageWithFallback())
            return
        }

        // Phase 1: Set timezone
        timezoneUseCase.setTimeZone(
            networkEid = networkEid,
            onSuccess = {
                // Phase 2: Set schedule
                val scheduleRequest = DndRequest(
                    scheduleEnabled = scheduleEnabled,
                    start = startTime,
                    end = endTime
                )

                userRepository.setDndStatus(
                    networkEid,
                    userEid,
                    scheduleRequest,
                    { response: DndResponse? ->
                        val dndResponse = response ?: DndResponse()
                        onSuccess(dndResponse)
                    },
                    { error: Throwable ->
                        onError(error, getDndFromStorageWithFallback())
                    }
                )
            },
            onError = { timezoneError ->
                // Timezone failed - report the stored DND state
                val currentDnd = userRepository.getCurrentUser()?.dnd
                    ?: DndResponse()
                onError(timezoneError, currentDnd)
            }
        )
    }

    /**
     * Gets DND status from API.
     */
    fun getDndStatusFromApi(
        networkEid: String,
        userEid: String,
        onSuccess: (DndResponse) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // Unlike the setters, a failure here gets no stored fallback, and onError receives only
        // the error.
        userRepository.getDndStatus(
            networkEid,
            userEid,
            { response: DndResponse? ->
                val dndResponse = response ?: DndResponse()
                onSuccess(dndResponse)
            },
            { error: Throwable ->
                onError(error)
            }
        )
    }

    /**
     * Gets DND from storage, returning default values if not found.
     */
    private fun getDndFromStorageWithFallback(): DndResponse {
        return getDndFromStorage() ?: DndResponse()
    }

    /**
     * Gets DND status from storage (returns null if not found)
     */
    fun getDndFromStorage(): DndResponse? {
        // Returns null when there is no current user or that user has no stored DND.
        return userRepository.getCurrentUser()?.dnd
    }

    /**
     * Saves DND status to storage
     */
    private fun setDndToStorage(dnd: DndResponse?) {
        // Writes nothing when there is no current user or that user has no eid.
        userRepository.getCurrentUser()?.eid?.let { userEid ->
            userRepository.setDndOfActiveUserInStorage(dnd, userEid)
        }
    }

    /**
     * Updates the DND enabled state in storage
     */
    fun updateDndInStorage(userEid: String, dndEnabled: Boolean) {
        // Only the current user's stored state is changed; a mismatched userEid, or no current
        // user at all, returns without writing.
        if (userEid != userRepository.getCurrentUser()?.eid) return

        val dndStatus = getDndFromStorage()
        dndStatus?.let {
            // copy keeps the stored schedule fields and changes only dndEnabled; if nothing is
            // stored, nothing is written.
            val updatedDnd = it.copy(dndEnabled = dndEnabled)
            setDndToStorage(updatedDnd)
        }
    }

    /**
     * Generates the schedule message text based on DND state and schedule
     */
    fun getScheduleMessageText(dnd: DndResponse, is24HourFormat: Boolean): String {
        // A null flag counts as false.
        val isDndEnabled = dnd.dndEnabled == true
        val isScheduleEnabled = dnd.scheduleEnabled == true

        return if (isDndEnabled) {
            if (isScheduleEnabled) {
                // The end time is compared with the current local time. With end 22:00, at 21:00
                // the scheduled message is chosen, and at 23:00 the tomorrow variant is chosen
                // because the end has already passed today.
                if (LocalTime.now().isBefore(dnd.end)) {
                    stringProvider.getDndScheduledMessage(
                        dndEnabled = true,
                        endTimeFormat = dnd.end.formatBy24(is24HourFormat)
                    )
                } else {
                    stringProvider.getDndScheduledTomorrowMessage(
                        dndEnabled = true,
                        endTimeFormat = dnd.end.formatBy24(is24HourFormat)
                    )
                }
            } else {
                // Without a schedule, the text depends on the DND flag alone.
                stringProvider.getDndMessage(isDndEnabled = true)
            }
        } else {
            if (isScheduleEnabled) {
                // When DND is off, the schedule's start time is shown, passed through the
                // endTimeFormat parameter. With start 08:00, at 07:00 the scheduled message is
                // chosen, and at 09:00 the tomorrow one.
                if (LocalTime.now().isBefore(dnd.start)) {
                    stringProvider.getDndScheduledMessage(
                        dndEnabled = false,
                        endTimeFormat = dnd.start.formatBy24(is24HourFormat)
                    )
                } else {
                    stringProvider.getDndScheduledTomorrowMessage(
                        dndEnabled = false,
                        endTimeFormat = dnd.start.formatBy24(is24HourFormat)
                    )
                }
            } else {
                stringProvider.getDndMessage(isDndEnabled = false)
            }
        }
    }
}
