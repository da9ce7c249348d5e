/*
 * Turns the server's message and conversation responses into the hit models of each search
 * category. Each factory reads the author, the date and the text or file fields from the
 * response's embedded data. Missing optional parts become null, and required strings that are
 * missing become empty. The shared text helper decides what text a message hit shows.
 */
package com.vallelix.usecase.model

import com.vallelix.module.data.model.api.response.ConversationResponse
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.domain.MessageModel
import java.util.Date

data class SearchUserModel(override val eid: String, val fullName: String, val jobTitle: String?, val avatarUrl: String?) : SearchModelData()

data class SearchGroupModel(override val eid: String, val name: String, val numMembers: Int, val emblemThumbnailUrl: String?) : SearchModelData()

data class SearchBusinessUnitModel(override val eid: String, val name: String, val numMembers: Int, val emblemThumbnailUrl: String?) : SearchModelData()

data class SearchDepartmentModel(override val eid: String, val name: String, val numMembers: Int, val emblemThumbnailUrl: String?) : SearchModelData()

/**
 * A title that is non-blank wins, otherwise the body is used, and a missing body gives an empty
 * string. Example: title "  " and body "Hi" give "Hi"; null title and null body give "".
 */
private fun MessageResponse.text(): String = title?.takeIf { it.isNotBlank() } ?: body.orEmpty()

data class SearchUpdateModel(
    override val eid: String, val text: String, val authorName: String?, val authorAvatarUrl: String?, val date: Date?
) : SearchModelData() {
    companion object {
        fun fromLegacyMessage(m: MessageResponse) =
            SearchUpdateModel(m.eid, m.text(), m.embedded?.author?.fullName, m.embedded?.author?.avatarThumbnailUrl, m.created)
    }
}

data class SearchPollModel(
    override val eid: String, val text: String, val authorName: String?, val authorAvatarUrl: String?, val date: Date?
) : SearchModelData() {
    companion object {
        fun fromLegacyMessage(m: MessageResponse) =
            SearchPollModel(m.eid, m.text(), m.embedded?.author?.fullName, m.embedded?.author?.avatarThumbnailUrl, m.created)
    }
}

data class SearchCommentModel(
    override val eid: String, val text: String, val authorName: String?, val authorAvatarUrl: String?, val date: Date?,
    val parentEid: String?, val parentType: MessageModel.Type?
) : SearchModelData() {
    companion object {
        /**
         * The parent eid comes from the embedded parent and falls back to the message's own
         * parentEid. The parent type is known only when the parent is embedded, and it is
         * converted with MessageModel.Type.fromLegacy.
         */
        fun fromLegacyMessage(m: MessageResponse) = SearchCommentModel(
            m.eid, m.text(), m.embedded?.author?.fullName, m.embedded?.author?.avatarThumbnailUrl, m.created,
            m.embedded?.parent?.eid ?: m.parentEid, m.embedded?.parent?.messageType?.let { MessageModel.Type.fromLegacy(it) }
        )
    }
}

data class SearchNewsModel(override val eid: String, val title: String, val date: Date?) : SearchModelData() {
    companion object {
        fun fromLegacyMessage(m: MessageResponse) = SearchNewsModel(m.eid, m.text(), m.created)
    }
}

data class SearchEventModel(override val eid: String, val title: String, val date: Date?) : SearchModelData() {
    companion object {
        fun fromLegacyMessage(m: MessageResponse) = SearchEventModel(m.eid, m.text(), m.created)
    }
}

/** A conversation hit; [eid] is the conversation, the text is its last message's. */
data class SearchConversationModel(
    override val eid: String, val text: String, val authorName: String?, val authorAvatarUrl: String?, val date: Date?
) : SearchModelData() {
    companion object {
        /**
         * The hit takes the conversation's eid, but its text, author and date come from the
         * conversation's last message.
         */
        fun fromConversationResponse(c: ConversationResponse) = with(c.embedded.lastMessage) {
            SearchConversationModel(c.eid, text(), embedded?.author?.fullName, embedded?.author?.avatarThumbnailUrl, created)
        }
    }
}

data class SearchDocumentModel(
    override val eid: String, val name: String, val filename: String, val mimeType: String, val fileUrl: String?, val date: Date?
) : SearchModelData() {
    companion object {
        /**
         * Without a file, the name, filename and mime type become empty strings while the file URL
         * stays null.
         */
        fun fromLegacyMessage(m: MessageResponse) =
            SearchDocumentModel(m.eid, m.file?.name.orEmpty(), m.file?.filename.orEmpty(), m.file?.mimeType.orEmpty(), m.file?.fileUrl, m.created)
    }
}

data class SearchImageModel(
    override val eid: String, val name: String, val url: String, val thumbnailUrl: String?, val date: Date?
) : SearchModelData() {
    companion object {
        /**
         * Without a file the URL is empty, and the thumbnail comes from the file's display URLs.
         */
        fun fromLegacyMessage(m: MessageResponse) = SearchImageModel(
            m.eid, m.file?.name.orEmpty(), m.file?.fileUrl.orEmpty(), m.file?.displayUrls?.thumbnail, m.created
        )
    }
}

data class SearchVideoModel(
    override val eid: String, val name: String, val url: String, val hls: String?, val thumbnailUrl: String?, val date: Date?
) : SearchModelData() {
    companion object {
        /**
         * Both the HLS stream and the thumbnail come from the file's display URLs and stay null
         * when they are absent.
         */
        fun fromLegacyMessage(m: MessageResponse) = SearchVideoModel(
            m.eid, m.file?.name.orEmpty(), m.file?.fileUrl.orEmpty(), m.file?.displayUrls?.hls, m.file?.displayUrls?.thumbnail, m.created
        )
    }
}
