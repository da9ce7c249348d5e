/*
 * Uploads a local image as the current user's avatar and then attaches the uploaded file to the
 * user's profile. Control runs from updateUserAvatar into the file repository's upload callback,
 * then through updateUser into the user repository. The user repository's result is relayed to the
 * caller's Listener. A failure in either step goes to Listener.onFailure.
 */
package com.vallelix.usecase

import javax.inject.Inject
import com.vallelix.module.data.model.api.request.UserProfileRequest
import com.vallelix.module.data.model.api.response.ApiObjectResponse
import com.vallelix.module.data.model.api.response.FileUploadResponse
import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.module.data.model.domain.LocalAttachment
import com.vallelix.storage.repository.file.FileRepository
import com.vallelix.storage.repository.user.UserRepository
import com.vallelix.util.DateTimeProvider

class UpdateAvatarUseCase @Inject constructor(private val fileRepository: FileRepository,
                          private val userRepository: UserRepository,
                          private val dateTimeProvider: DateTimeProvider) {

    fun updateUserAvatar(networkEid: String, localAttachment: LocalAttachment, listener: Listener) {
        fileRepository.uploadFile(
            networkEid = networkEid,
            localAttachment = localAttachment,
            fileUploadListener = object : FileRepository.FileUploadListener {
                override fun onSuccess(response: FileUploadResponse) {
                    // Only the eid of the uploaded file is taken from the upload response; it
                    // links the file to the profile in the next step.
                    updateUser(networkEid = networkEid, fileEid = response.eid, listener = listener)
                }
            },
            errorListener = object : FileRepository.ErrorListener {
                override fun onFailure(throwable: Throwable) {
                    listener.onFailure(throwable)
                }
            },
            scenario = "avatar"
        )
    }

    private fun updateUser(networkEid: String, fileEid: String, listener: Listener) {
        // Without a current user the chain stops here, and the listener receives no callback.
        val user = userRepository.getCurrentUser() ?: return

        val addLinks = ApiObjectResponse(fileEid, "message")

        // Only eid, type, birthday and languages are copied from the user. The file link fills the
        // thirteenth argument, where UpdateCoverUseCase fills the fourteenth.
        val userData = UserProfileRequest(user.eid, user.type, null, user.birthday, null, null,
            null, user.languages, null, null, null, null, addLinks, null)

        val timeZoneName = dateTimeProvider.defaultZoneId.id

        userRepository.updateUserInfo(networkEid, userData, timeZoneName,
            { userResponse -> listener.onSuccess(userResponse) },
            { throwable -> listener.onFailure(throwable) }
        )
    }

    interface Listener {
        fun onSuccess(response: UserResponse)
        fun onFailure(throwable: Throwable)
    }
}
