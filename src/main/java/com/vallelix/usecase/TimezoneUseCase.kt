/*
 * Reads the device's default time zone ID and sends it for the current user through
 * UserRepository, reporting the result through callbacks.
 */
package com.vallelix.usecase

import com.vallelix.storage.repository.user.UserRepository
import com.vallelix.usecase.model.TimeZoneRequestBody
import timber.log.Timber
import java.util.TimeZone
import javax.inject.Inject

/** Sends the device's current time zone to the server for the current user. */
class TimezoneUseCase @Inject constructor(private val userRepository: UserRepository) {

    /**
     * By default, success is ignored and failure is logged as a warning.
     */
    fun setTimeZone(
        networkEid: String,
        onSuccess: () -> Unit = {},
        onError: (Throwable) -> Unit = { Timber.w(it, "Setting the time zone failed") },
    ) {
        // Without a current user, onError is called at once with IllegalStateException, and no
        // request is made.
        val userEid = userRepository.currentUserId ?: return onError(IllegalStateException("currentUserId is null"))
        // TimeZone.getDefault().id is an ID such as "Europe/Amsterdam", taken from the device at
        // call time.
        userRepository.setTimezone(
            networkEid, userEid, TimeZoneRequestBody(TimeZone.getDefault().id),
            { onSuccess() },
            { onError(it) },
        )
    }
}
