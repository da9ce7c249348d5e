/*
 * Sets a chat's avatar to a local file right away, uploads that file, and then asks the server to
 * use the uploaded icon, restoring the old avatar if anything fails. The returned flow is cold, so
 * nothing happens until it is collected. execute reads one chat snapshot and writes the local URI.
 * It then hands off to executeUpload, which waits for the upload to reach Finished or Failed
 * before calling the chat API. All of this runs on the injected IO dispatcher.
 */
package com.vallelix.usecase

import javax.inject.Inject
import com.vallelix.api.webservice.ChatService
import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.filterSome
import com.vallelix.module.data.model.api.request.UpdateChatAvatarRequest
import com.vallelix.module.data.model.domain.ChatModel
import com.vallelix.module.data.model.domain.UploadModel
import com.vallelix.module.data.model.error.ApiError
import com.vallelix.storage.repository.ChatRepository
import com.vallelix.usecase.uploader.StartUploadUseCaseCo
import com.vallelix.usecase.uploader.UploadRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest

class UploadChatAvatarUseCase @Inject constructor(
    private val uploadUseCase: StartUploadUseCaseCo,
    private val uploadRepository: UploadRepository,
    private val chatRepository: ChatRepository,
    private val chatApi: ChatService,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) {
    /**
     * take(1) keeps only the first present chat snapshot, so later emissions of that chat, such as
     * the one the updateAvatar write may cause, cannot start a second upload.
     */
    fun execute(
        networkEid: String,
        chatEid: String,
        fileUri: String,
    ) = chatRepository
        .observeChatByEid(chatEid)
        .filterSome()
        .take(1)
        .transformLatest { oldChat ->
            chatRepository.updateAvatar(chatEid, fileUri)

            // oldChat was captured before the local write, so it still holds the thumbnail URL
            // that the rollback below restores.
            emitAll(
                executeUpload(fileUri, networkEid, chatEid)
                    .catch {
                        // Restore the previous avatar when the upload fails
                        val previousAvatar = (oldChat.details as ChatModel.ChatDetails.Group).iconThumbnailUrl
                        chatRepository.updateAvatar(chatEid, previousAvatar)
                        // The error is rethrown after the rollback so the collector of execute
                        // still receives the failure.
                        throw it
                    },
            )
        }
        .flowOn(dispatcher)

    /**
     * The upload use case emits an upload id, and transformLatest switches to observing that
     * upload's stored record. Records that are absent are dropped, and take(1) stops observing
     * after the first terminal state.
     */
    private fun executeUpload(
        fileUri: String,
        networkEid: String,
        chatEid: String,
    ) = uploadUseCase
        .execute(
            fileUri = fileUri,
            networkId = networkEid,
            messageId = chatEid,
            uploadType = "icon",
        )
        .transformLatest { emitAll(uploadRepository.observeUploadByIdCo(it)) }
        .filterSome()
        .filter {
            // Intermediate upload states are skipped here, so the map below only ever sees
            // Finished or Failed.
            it.state is UploadModel.State.Finished ||
                it.state is UploadModel.State.Failed
        }
        .take(1)
        .map {
            // The else branch cannot be reached because the filter above lets only Finished and
            // Failed through.
            when (val state = it.state) {
                is UploadModel.State.Finished ->
                    chatApi.updateAvatar(
                        networkEid,
                        chatEid,
                        UpdateChatAvatarRequest(
                            icon =
                            UpdateChatAvatarRequest.Icon(
                                eid = state.uploadEid,
                            ),
                        ),
                    )

                is UploadModel.State.Failed -> {
                    // Turning Failed into an exception sends control to the catch in execute,
                    // which restores the previous avatar.
                    throw ApiError(
                        ApiError.Code.GENERIC_ERROR,
                        "Upload failed",
                    )
                }

                else -> error("Filtered out")
            }
        }
}
