/*
 * Keeps in-memory drafts of messages being composed, split into five per-message maps (message,
 * recipients, attachments, body, conversation), each held in a state flow and keyed by message
 * eid. observeById first seeds those maps from the database, or from a blank message response when
 * none is stored, then hands over to observeMessageByEid. That method combines the five maps with
 * the upload repository's uploads into one ComposeMessageModel. The update methods copy one map,
 * replace a single entry and emit the copy so observers see the change. Each update does nothing
 * when the message has no entry yet, so observeById must have seeded it first.
 */
package com.vallelix.storage.repository

import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.emptyToNull
import com.vallelix.extensions.filterSome
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.domain.ComposeMessageModel
import com.vallelix.module.data.model.domain.EmbedUrlModel
import com.vallelix.module.data.model.domain.GroupModel
import com.vallelix.module.data.model.domain.HasAttachmentsModel
import com.vallelix.module.data.model.domain.HasAttachmentsModelImpl
import com.vallelix.module.data.model.domain.HasBodyModel
import com.vallelix.module.data.model.domain.HasBodyModelImpl
import com.vallelix.module.data.model.domain.HasConversationModel
import com.vallelix.module.data.model.domain.HasConversationModelImpl
import com.vallelix.module.data.model.domain.HasRecipientsModel
import com.vallelix.module.data.model.domain.HasRecipientsModelImpl
import com.vallelix.module.data.model.domain.HasUploadsModelImpl
import com.vallelix.module.data.model.domain.LegacyHasAttachmentsModel
import com.vallelix.module.data.model.domain.LegacyHasBodyModel
import com.vallelix.module.data.model.domain.LegacyHasRecipientsModel
import com.vallelix.module.data.model.domain.LegacyMessageModel
import com.vallelix.module.data.model.domain.MentionModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.RecipientModel
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.storage.IDBHandler
import com.vallelix.usecase.uploader.UploadRepository

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest

class ComposeRepository(
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
    private val uploadRepository: UploadRepository,
    private val dbHandler: IDBHandler
) {

    /**
     * Each flow's value is a whole map from message eid to one aspect of that draft; replacing the
     * map is what makes the flow emit, because changing entries inside the current map leaves the
     * value unchanged.
     */
    private val messageStorage = MutableStateFlow(ConcurrentHashMap<String, MessageModel>())
    private val recipientsStorage = MutableStateFlow(ConcurrentHashMap<String, HasRecipientsModel>())
    private val attachmentsStorage = MutableStateFlow(ConcurrentHashMap<String, HasAttachmentsModel>())
    private val bodyStorage = MutableStateFlow(ConcurrentHashMap<String, HasBodyModel>())
    private val conversationStorage = MutableStateFlow(ConcurrentHashMap<String, HasConversationModel>())

    /**
     * Seeds storage for this message, then streams its combined compose model; the database read
     * and all upstream work run on the injected IO dispatcher because of flowOn.
     */
    fun observeById(
        messageId: String,
        messageType: MessageModel.Type,
        conversationEid: String,
        otherUserEid: String?
    ): Flow<ComposeMessageModel> = flow<Unit> {
        // Skipped when the message already has an entry, so reopening the same draft keeps its
        // unsaved edits.
        initialiseStorage(messageId, messageType, conversationEid, otherUserEid)
        emit(Unit)
    }.transformLatest {
        // The upstream emits only once, so transformLatest just starts this combined stream after
        // seeding has finished.
        emitAll(observeMessageByEid(messageId))
    }.flowOn(dispatcher)

    /**
     * combine emits nothing until every one of the six sources has produced a value, so a message
     * missing from any map yields no model.
     */
    @Suppress("UNCHECKED_CAST")
    fun observeMessageByEid(messageId: String): Flow<ComposeMessageModel> = combine(
        ComposeRepositoryObserveMessageByEidInlinedMapClosure(messageStorage, messageId).filterSome(),
        ComposeRepositoryObserveMessageByEidInlinedMapClosure2(recipientsStorage, messageId).filterSome(),
        ComposeRepositoryObserveMessageByEidInlinedMapClosure3(attachmentsStorage, messageId).filterSome(),
        ComposeRepositoryObserveMessageByEidInlinedMapClosure4(bodyStorage, messageId).filterSome(),
        ComposeRepositoryObserveMessageByEidInlinedMapClosure5(conversationStorage, messageId).filterSome(),
        uploadRepository.observeUploadByMessageIdCo(messageId)
    ) { values ->
        val message = values[0] as MessageModel
        // The constructor takes the body before recipients and attachments, so the indices are
        // used out of order: 3 is body, 1 recipients, 2 attachments, 4 conversation and 5 uploads.
        ComposeMessageModel(
            message,
            values[3] as HasBodyModel,
            values[1] as HasRecipientsModel,
            values[2] as HasAttachmentsModel,
            values[4] as HasConversationModel,
            // the last slot holds the list of uploads for this message
            HasUploadsModelImpl(message, values[5] as List<Nothing>)
        )
    }

    /**
     * Removes the draft from every map and clears its uploads; the removals change the current
     * maps directly rather than emitting copies.
     */
    fun deleteMessage(messageEid: String) {
        messageStorage.value.remove(messageEid)
        recipientsStorage.value.remove(messageEid)
        attachmentsStorage.value.remove(messageEid)
        bodyStorage.value.remove(messageEid)
        conversationStorage.value.remove(messageEid)
        uploadRepository.clearUploads(messageEid)
    }

    /**
     * Keeps at most one embed: every existing EmbedUrlModel is dropped and meta is appended, so
     * [image, embedA] becomes [image, embedB].
     */
    fun addUrlMeta(messageEid: String, meta: EmbedUrlModel) {
        val attachmentsStorageUpdate = ConcurrentHashMap(attachmentsStorage.value)
        // The update is a copy, so the observed map only changes when tryEmit publishes it below.
        attachmentsStorageUpdate[messageEid]?.let { message ->
            val newAttachments = message.attachments
                .filter { it !is EmbedUrlModel } + meta
            attachmentsStorageUpdate[messageEid] =
                HasAttachmentsModelImpl(message, newAttachments)
            attachmentsStorage.tryEmit(attachmentsStorageUpdate)
        }
    }

    /**
     * A null group is ignored; otherwise the group becomes a GROUP recipient and goes through the
     * RecipientModel overload.
     */
    fun saveRecipient(messageEid: String, group: GroupModel?) {
        group ?: return
        // Uses emblemThumbnailUrl unless emptyToNull turns it into null, in which case
        // defaultEmblemThumbnailUrl is used.
        val emblemUrl = with(group) { emblemThumbnailUrl.emptyToNull() ?: defaultEmblemThumbnailUrl }
        saveRecipient(
            messageEid,
            RecipientModel(
                group.eid,
                RecipientModel.Type.GROUP,
                group.name,
                thumbnailUrl = emblemUrl
            )
        )
    }

    fun saveRecipient(messageEid: String, user: UserModel) {
        saveRecipient(
            messageEid,
            RecipientModel(
                user.eid,
                RecipientModel.Type.USER,
                user.name.fullName,
                thumbnailUrl = user.avatarUrl
            )
        )
    }

    /**
     * Replaces the recipient list with a single recipient while keeping the stored numRecipients
     * value unchanged.
     */
    fun saveRecipient(messageEid: String, recipient: RecipientModel) {
        val recipientsStorageUpdate = ConcurrentHashMap(recipientsStorage.value)
        recipientsStorageUpdate[messageEid]?.let { hasRecipients ->
            recipientsStorageUpdate[messageEid] = HasRecipientsModelImpl(
                hasRecipients,
                hasRecipients.numRecipients,
                listOf(recipient)
            )
            recipientsStorage.tryEmit(recipientsStorageUpdate)
        }
    }

    /**
     * URL metadata is stored as an attachment, so it is removed by matching its eid like any other
     * attachment.
     */
    fun deleteUrlMeta(messageEid: String, metaEid: String) {
        deleteAttachment(messageEid, metaEid)
    }

    /**
     * Drops every attachment whose eid equals attachmentId; an unknown id leaves the list as it
     * was, but a copy is still emitted.
     */
    fun deleteAttachment(messageEid: String, attachmentId: String) {
        val attachmentsUpdate = ConcurrentHashMap(attachmentsStorage.value)
        attachmentsUpdate[messageEid]?.let { message ->
            val newAttachments = message.attachments.filter { it.eid != attachmentId }
            attachmentsUpdate[messageEid] = HasAttachmentsModelImpl(message, newAttachments)
            attachmentsStorage.tryEmit(attachmentsUpdate)
        }
    }

    /**
     * Replaces both the text and the mentions together, so callers must pass the full mention list
     * every time, not just the new ones.
     */
    fun updateBody(messageEid: String, text: String, mentions: List<MentionModel>) {
        val bodyUpdate = ConcurrentHashMap(bodyStorage.value)
        bodyUpdate[messageEid]?.let { message ->
            bodyUpdate[messageEid] = HasBodyModelImpl(message, text, mentions)
            bodyStorage.tryEmit(bodyUpdate)
        }
    }

    /**
     * Called from observeById before observing; it writes into the current maps directly, which is
     * enough because the combined flow is only collected afterwards.
     */
    private fun initialiseStorage(
        messageEid: String,
        type: MessageModel.Type,
        conversationEid: String,
        otherUserEid: String?
    ) {
        if (messageStorage.value[messageEid] == null) {
            // A message missing from the database becomes a new response with an empty body, using
            // type.type for both its type and its messageType.
            val message = dbHandler.getMessage(messageEid)
                ?: MessageResponse(eid = messageEid, body = "", type = type.type, messageType = type.type)
            recipientsStorage.value[messageEid] = LegacyHasRecipientsModel(message)
            attachmentsStorage.value[messageEid] = LegacyHasAttachmentsModel(message)
            bodyStorage.value[messageEid] = LegacyHasBodyModel(message)
            conversationStorage.value[messageEid] = HasConversationModelImpl(otherUserEid)
            // The message map is written last; since its entry is what the guard checks, the other
            // four maps already hold an entry whenever it is present.
            messageStorage.value[messageEid] = LegacyMessageModel(message)
        }
    }

}
