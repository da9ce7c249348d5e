/*
 * Sends a user's editable profile fields to the server. Once the update succeeds, it answers with
 * the user as returned by GetUserUseCase rather than with the update response itself.
 */
package com.vallelix.usecase

import javax.inject.Inject
import com.vallelix.api.webservice.UserService
import com.vallelix.dagger.IoScheduler
import com.vallelix.module.data.model.api.request.UserProfileRequest
import com.vallelix.module.data.model.api.response.UserResponse
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

class UpdateUserProfileUseCase @Inject constructor(
    @IoScheduler private val ioScheduler: Scheduler,
    private val getUserUseCase: GetUserUseCase,
    private val userService: UserService
) {

    fun execute(networkEid: String, user: UserResponse): Single<UserResponse> {
        // Fields are copied one to one from the given user, so any value left unchanged is sent
        // again as it is.
        val updateRequest = UserProfileRequest(
            eid = user.eid,
            type = user.type,
            address = user.address,
            birthday = user.birthday,
            emailAddresses = user.emailAddresses,
            fullName = user.fullName,
            jobTitle = user.jobTitle,
            languages = user.languages,
            name = user.name,
            preferredLanguage = user.preferredLanguage,
            primaryEmail = user.primaryEmail,
            telephoneNumbers = user.telephoneNumbers,
        )
        // Switching to the IO scheduler before flatMap makes the follow-up user lookup run there;
        // an update error skips the lookup and reaches the subscriber.
        return userService.updateUserProfile(networkEid, user.eid, updateRequest)
            .observeOn(ioScheduler)
            .flatMap {
                getUserUseCase.observeUser(networkEid, user.eid)
            }
    }
}
