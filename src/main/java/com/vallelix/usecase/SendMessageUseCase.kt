/*
 * Sends a saved compose draft to the server and then records the result. The draft is read once
 * and turned into a request carrying its body, recipient, mentions, embeds and attachment lists.
 * If a stored message already has the draft's eid, that message is edited. Otherwise a new message
 * is posted, or a reply is posted for external users. Afterwards a private message is announced to
 * the React Native JS side, while any other type is fetched back and stored locally. Draft
 * deletion is attached through onSuccessfulCompletion.
 */
package com.vallelix.usecase

import javax.inject.Inject
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.vallelix.api.webservice.MessageService
import com.vallelix.extensions.toTypedFlow
import com.vallelix.module.data.model.api.request.EditedMessageRequest
import com.vallelix.module.data.model.api.request.MessageAttachmentRequest
import com.vallelix.module.data.model.api.request.MessageRecipientRequest
import com.vallelix.module.data.model.api.request.MessageRequest
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.domain.ComposeMessageModel
import com.vallelix.module.data.model.domain.EmbedUrlModel
import com.vallelix.module.data.model.domain.FileModel
import com.vallelix.module.data.model.domain.HasAttachmentsModel
import com.vallelix.module.data.model.domain.HasUploadsModel
import com.vallelix.module.data.model.domain.ImageModel
import com.vallelix.module.data.model.domain.MentionModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.UploadModel
import com.vallelix.module.data.model.domain.VideoModel
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.ComposeRepository
import com.vallelix.storage.repository.message.MessageDetailEmbedProvider
import com.vallelix.storage.repository.message.MessageRepository
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import com.vallelix.util.onSuccessfulCompletion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import retrofit2.HttpException

class SendMessageUseCase @Inject constructor(
    private val composeRepository: ComposeRepository,
    private val messageService: MessageService,
    private val messageEmbedProvider: MessageDetailEmbedProvider,
    private val dbHandler: IDBHandler,
    private val getMessageContainerIdsUseCase: GetMessageContainerIdsUseCase,
    private val reactInstanceManager: ReactInstanceManager,
    private val analyticsWrapper: AnalyticsWrapper
) {
    /**
     * Builds a cold flow, so nothing is read or sent until it is collected. A failed edit throws
     * HttpException, and a private message without a conversation eid throws Exception, and either
     * one ends the flow with that error.
     */
    fun execute(
        networkEid: String,
        messageEid: String,
        isExternalUser: Boolean
    ): Flow<Unit> = composeRepository
        .observeMessageByEid(messageEid)
        .take(1)
        .map {
            // Runs before any request is made, so the analytics event is logged even when the send
            // later fails.
            logAddCommentToTaskEvent(it, messageEid)

            // The creation time comes from the device clock at the moment of sending, not from the
            // draft.
            val message = MessageRequest.MessageWithAttachments(
                createDate = System.currentTimeMillis(),
                body = it.body,
                type = it.type.type,
                recipient = recipient(it),
                mentions = it.mentions.map(::toLegacy),
                embeds = collectEmbed(it),
                attachments = collectAttachments(it),
                images = collectImages(it),
                videos = collectVideos(it),
                files = collectFiles(it)
            )

            // A draft under the eid of a stored message was loaded from it (ComposeRepository): sending edits that message
            if (dbHandler.getMessage(messageEid) != null) {
                // The edit request reuses the fields already built for a new message but leaves
                // out recipient, type and createDate. A null body is sent as an empty string.
                val edit = with(message) { EditedMessageRequest(body.orEmpty(), embeds, mentions, attachments, images, videos, files) }
                val edited = messageService.updateMessage(networkEid, messageEid, edit)
                // A failed response is thrown here, so onEach never runs for this emission.
                if (!edited.isSuccessful) throw HttpException(edited)
                // The edited message keeps its own eid, and no conversation eid is available on
                // this path.
                return@map Triple(messageEid, null, it)
            }

            // External users send through the reply endpoint with the draft's eid as the target.
            // Everyone else posts a new message to the network.
            val response = if (isExternalUser) {
                messageService.replyToUpdateMessage(message, networkEid, messageEid)
            } else {
                messageService.postMessage(message, networkEid)
            }

            // The server-assigned eid identifies the stored message from here on. The conversation
            // eid is null when the response carries no conversation data.
            Triple(response.eid, response.data?.conversation?.eid, it)
        }
        .onEach { (newMessageEid, conversationEid, model) ->
            fetchNewMessage(newMessageEid, conversationEid, model, networkEid)
        }
        .onSuccessfulCompletion { composeRepository.deleteMessage(messageEid) }
        .toTypedFlow()

    /**
     * Logs only when the draft is a COMMENT and the stored message with the same eid is a TASK.
     * For example, two uploads typed "image" and null give "2" and "image", because mapNotNull
     * drops the null type.
     */
    private fun logAddCommentToTaskEvent(model: ComposeMessageModel, messageId: String) {
        if (model.type == MessageModel.Type.COMMENT) {
            val message = dbHandler.getMessage(messageId)
            // The elvis operator binds tighter than ==, and a missing message falls back to
            // UNKNOWN, which never matches TASK.
            if (message?.messageType ?: MessageModel.Type.UNKNOWN.type == MessageModel.Type.TASK.type) {
                analyticsWrapper.logEvent(
                    Event.SimpleEvent(
                        "[TM] Add Comment to Task",
                        mapOf(
                            "No. of attachments" to model.uploads.size.toString(),
                            "Type of attachments" to model.uploads.mapNotNull { it.uploadType }.joinToString(",")
                        )
                    )
                )
            }
        }
    }

    /**
     * Only the first recipient is sent. An empty recipient list gives a null recipient.
     */
    private fun recipient(model: ComposeMessageModel) =
        model
            .recipients
            .firstOrNull()
            ?.let { MessageRecipientRequest(it.eid, it.type.type) }

    /**
     * Private messages are announced to the JS side; any other message is fetched again and stored.
     *
     * @param conversationEid must be non-null for a private message
     */
    private suspend fun fetchNewMessage(
        messageEid: String,
        conversationEid: String?,
        model: ComposeMessageModel,
        networkEid: String
    ) {
        when (model.type) {
            MessageModel.Type.PRIVATE -> {
                if (conversationEid == null) {
                    throw Exception("non-null real conversationEid expected for a private message")
                }

                notifyPrivateMessagePosted(
                    messageId = messageEid,
                    conversationId = conversationEid,
                    body = model.body,
                    userId = model.otherUserEid
                )
            }

            else -> {
                // Requests the full-message embed so the copy fetched from the server is complete
                // before it is stored.
                val embed = messageEmbedProvider.getEmbed(0, MessageRepository.MessageEmbedFlag.FULL_MESSAGE)
                val message = messageService.getMessageCo(networkEid, messageEid, embed)
                val containerIds = getMessageContainerIdsUseCase.execute(message, networkEid)
                // The container ids are spread as varargs, so the message is stored under every
                // container returned for it.
                dbHandler.addMessage(message, *containerIds)
            }
        }
    }

    /**
     * When no React context is current, the safe calls skip the emit and the event is silently
     * dropped.
     */
    private fun notifyPrivateMessagePosted(
        messageId: String,
        conversationId: String,
        body: String?,
        userId: String?
    ) {

        // Map to a JS event
        val params: WritableMap = WritableNativeMap().apply {
            putString("messageId", messageId)
            putString("conversationId", conversationId)
            // A null body or userId is written as an explicit null value in the map.
            putString("body", body)
            putString("userId", userId)
        }

        // Emit to the JS side
        reactInstanceManager.currentReactContext
            ?.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            ?.emit("privateMessagePosted", params)
    }

    /**
     * The mention's start position becomes the request's offset, and its length is kept unchanged.
     */
    private fun toLegacy(model: MentionModel) =
        MessageResponse.Mention(
            eid = model.eid,
            type = model.type.type,
            offset = model.start,
            length = model.length
        )

    /**
     * Each EmbedUrlModel becomes one Embed. Its url and thumbnail URL are written both at the top
     * level and inside the metadata.
     */
    private fun collectEmbed(model: HasAttachmentsModel): List<MessageResponse.Embed> =
        model
            .attachments
            .filterIsInstance<EmbedUrlModel>()
            .map {
                MessageResponse.Embed(
                    embedUrl = it.url,
                    desktopThumbnailUrl = it.thumbnailUrl,
                    metadata = MessageResponse.Embed.Metadata(
                        providerUrl = it.providerUrl,
                        description = it.description,
                        title = it.title,
                        embedUrl = it.url,
                        thumbnailUrl = it.thumbnailUrl,
                        type = it.urlType,
                        thumbnailWidth = it.thumbnailWidth,
                        thumbnailHeight = it.thumbnailHeight
                    )
                )
            }

    /**
     * UPDATE messages send their attachments through the separate image, video and file lists, so
     * this combined list is empty for them. For other types it holds non-embed attachments
     * followed by finished uploads. For example, attachments [embed e1, file f1] with uploads
     * [finished u1, still running] give [f1, u1].
     */
    private fun <T> collectAttachments(model: T): List<MessageAttachmentRequest>
        where T : HasAttachmentsModel, T : HasUploadsModel = when (model.type) {
        MessageModel.Type.UPDATE -> emptyList()
        else -> {
            // Embed attachments are collected by eid and excluded here because they are already
            // sent in the embeds list.
            val embedUrls = model
                .attachments
                .filterIsInstance<EmbedUrlModel>()
                .mapTo(mutableSetOf()) { it.eid }

            (model.attachments.filter { it.eid !in embedUrls }.map { MessageAttachmentRequest(it.eid) }
                    + model
                .uploads
                .map { it.state }
                .filterIsInstance<UploadModel.State.Finished>()
                .map { MessageAttachmentRequest(it.uploadEid) })
        }
    }

    /**
     * Only UPDATE messages fill this list, combining image attachments with finished uploads whose
     * type is "image". Unfinished uploads are dropped.
     */
    private fun <T> collectImages(model: T): List<MessageAttachmentRequest>
        where T : HasAttachmentsModel, T : HasUploadsModel = when (model.type) {
        MessageModel.Type.UPDATE -> {
            (model
                .attachments
                .filterIsInstance<ImageModel>()
                .map { MessageAttachmentRequest(it.eid) }
                    + model
                .uploads
                .filter { it.uploadType == "image" }
                .map { it.state }
                .filterIsInstance<UploadModel.State.Finished>()
                .map { MessageAttachmentRequest(it.uploadEid) })
        }

        else -> emptyList()
    }

    /**
     * Works the same way as the image list, but uses VideoModel attachments and uploads typed
     * "video".
     */
    private fun <T> collectVideos(model: T): List<MessageAttachmentRequest>
        where T : HasAttachmentsModel, T : HasUploadsModel = when (model.type) {
        MessageModel.Type.UPDATE -> {
            (model
                .attachments
                .filterIsInstance<VideoModel>()
                .map { MessageAttachmentRequest(it.eid) }
                    + model
                .uploads
                .filter { it.uploadType == "video" }
                .map { it.state }
                .filterIsInstance<UploadModel.State.Finished>()
                .map { MessageAttachmentRequest(it.uploadEid) })
        }

        else -> emptyList()
    }

    /**
     * Uploads with no type are counted as files, so an untyped finished upload of an UPDATE
     * message is sent in this list.
     */
    private fun <T> collectFiles(model: T): List<MessageAttachmentRequest>
        where T : HasAttachmentsModel, T : HasUploadsModel = when (model.type) {
        MessageModel.Type.UPDATE -> {
            (model
                .attachments
                .filterIsInstance<FileModel>()
                .map { MessageAttachmentRequest(it.eid) }
                    + model
                .uploads
                .filter { it.uploadType == null || it.uploadType == "file" }
                .map { it.state }
                .filterIsInstance<UploadModel.State.Finished>()
                .map { MessageAttachmentRequest(it.uploadEid) }
                    )
        }

        else -> emptyList()
    }
}
