/*
 * Data model that Gson fills from a message returned by the API. MessageResponse holds counts,
 * flags and dates, and its nested types hold the bubble, embeds, file, event, recipients, poll
 * answers and related resources. @SerializedName maps JSON keys such as "EID", "_user" and
 * "_embedded" onto Kotlin names. Fields declared var, and the helper methods, let code change like
 * counts, comment, lock, pin and completion state in place after parsing, and work out a sort date
 * and who the message is addressed to.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime
import java.util.Date

/**
 * Implements IApiObject through eid and type, which are read from the "EID" and "type" keys.
 */
data class MessageResponse(
    @SerializedName("EID") override val eid: String,
    override val type: String,
    @SerializedName("parentEID") val parentEid: String? = null,
    val body: String? = null,
    val htmlBody: String? = null,
    val bubble: Bubble? = null,
    @SerializedName("commentable") var isCommentable: Boolean = false,
    @SerializedName("acknowledgeable") val isAcknowledgeable: Boolean = false,
    val created: Date? = null,
    val lastEdited: Date? = null,
    val embeds: List<Embed>? = null,
    val file: File? = null,
    val headerBackgroundUrl: String? = null,
    @SerializedName("locked") var isLocked: Boolean = false,
    val mentions: List<Mention>? = null,
    val messageType: String,
    val taskType: TaskType? = null,
    val numRecipients: Int = 0,
    val numReaders: Int = 0,
    val numVideoViews: Int = 0,
    val numAttachments: Int = 0,
    var numComments: Int = 0,
    var numLikes: Int = 0,
    val numAcknowledged: Int = 0,
    val numAssignees: Int = 0,
    val numCompleted: Int = 0,
    val title: String? = null,
    var deletedBy: String? = null,
    val answers: List<Answer>? = null,
    val numVotes: Int = 0,
    @SerializedName("ended") val isEnded: Boolean = false,
    var event: Event? = null,
    val numFiles: Int = 0,
    val numImages: Int = 0,
    val numVideos: Int = 0,
    @SerializedName("_user") val endUserMetadata: EndUserMetadata = EndUserMetadata(),
    @SerializedName("_embedded") var embedded: Embedded? = null,
    var pinned: Pinned? = null,
    val status: Status? = null,
    val publishAt: ZonedDateTime? = null,
    var completedAt: Date? = null,
    @SerializedName("completed") var isCompleted: Boolean = false,
    val dueDate: Date? = null
) : IApiObject {

    // Gson skips transient fields, so this flag is never read from or written to JSON and is only
    // set on the client.
    @Transient
    var isMessagePostingFailed = false

    // Bubbled messages sort by their bubble time, others by creation time
    val sortDate: Date? get() = bubble?.bubbled ?: created

    // Expects hasLiked to already hold the new state, so call EndUserMetadata.switchLikedState
    // first. For example, if hasLiked is now true, numLikes goes from 4 to 5; if it is now false,
    // numLikes goes from 4 to 3.
    fun updateNumLikes() {
        endUserMetadata?.let {
            if (it.hasLiked) {
                numLikes++
            } else {
                numLikes--
            }
        }
    }

    // The elvis operator binds tighter than &&, so this is true only for "event" messages whose
    // recipients are all of type "user". A null embedded or recipients gives false, but an empty
    // recipients list gives true, because all() on an empty list is true.
    fun isPrivateEvent(): Boolean =
        messageType == "event" && embedded?.recipients?.all { it.type == "user" } ?: false

    // Only the first recipient is checked, so a mixed list counts as network addressed only when
    // "network" comes first. A null or empty list gives false.
    fun isNetworkAddressed(): Boolean = embedded?.recipients?.firstOrNull()?.type == "network"

    // Holds the viewing user's own state, read from the "_user" key, unlike the counts on the
    // message.
    data class EndUserMetadata(
        val hasVoted: Boolean = false,
        var hasLiked: Boolean = false,
        var permissions: String? = null,
        @SerializedName("read") var isRead: Boolean = false,
        @SerializedName("acknowledged") val isAcknowledged: Boolean = false,
        @SerializedName("subscribed") var isSubscribed: Boolean = false,
        var rsvp: RsvpStatus? = null,
        var reminders: List<Reminder>? = null
    ) {
        /**
         * Flips only the flag. numLikes changes only when updateNumLikes is called afterwards.
         */
        fun switchLikedState() {
            hasLiked = !hasLiked
        }
    }

    data class Reminder(val minutesBefore: Int)

    // sortValue orders responses yes 0, maybe 1, no 2, unspecified 3, so an ascending sort lists
    // YES first even though the constants are declared in another order. serializedName repeats
    // the JSON string given in @SerializedName.
    enum class RsvpStatus(val serializedName: String, val sortValue: Int) {
        @SerializedName("yes") YES("yes", 0),
        @SerializedName("no") NO("no", 2),
        @SerializedName("maybe") MAYBE("maybe", 1),
        @SerializedName("unspecified") UNSPECIFIED("unspecified", 3)
    }

    // Related resources from the "_embedded" key. The JSON key "rsvpSortedAudience" fills
    // audience. The attachment, file, image, video and tag lists are mutable, so they can be
    // edited in place.
    data class Embedded(
        val app: ApplicationResponse? = null,
        val author: UserResponse? = null,
        val parent: MessageResponse? = null,
        val recentCommenters: List<UserResponse>? = null,
        val recipients: List<Recipient>? = null,
        val recipient: Recipient? = null,
        val likers: List<UserResponse>? = null,
        @SerializedName("rsvpSortedAudience") var audience: List<UserResponse> = arrayListOf(),
        val attachments: MutableList<MessageResponse> = arrayListOf(),
        val files: MutableList<MessageResponse> = arrayListOf(),
        val images: MutableList<MessageResponse> = arrayListOf(),
        val videos: MutableList<MessageResponse> = arrayListOf(),
        var pinner: UserResponse? = null,
        var completedBy: UserResponse? = null,
        val tags: MutableList<TagResponse> = arrayListOf()
    )

    // bubbled is the date that sortDate prefers over created when a bubble is present.
    data class Bubble(
        val bubbled: Date,
        val numRecentCommenters: Int,
        val reason: BubbleReason
    )

    // Each constant takes the snake_case JSON string shown on its annotation.
    enum class BubbleReason {
        @SerializedName("new_comment") NEW_COMMENT,
        @SerializedName("date_time_changed") DATE_TIME_CHANGE,
        @SerializedName("location_changed") LOCATION_CHANGED,
        @SerializedName("details_changed") DETAILS_CHANGED,
        @SerializedName("poll_ended") POLL_ENDED
    }

    // The JSON "url" key fills embedUrl, here and in Metadata.
    data class Embed(
        val desktopThumbnailUrl: String,
        val metadata: Metadata,
        @SerializedName("url") val embedUrl: String
    ) {
        /**
         * Thumbnail sizes that are not given are set to 0 by their defaults.
         */
        data class Metadata(
            val providerName: String? = null,
            val providerUrl: String? = null,
            val description: String? = null,
            val title: String? = null,
            val authorUrl: String? = null,
            val authorName: String? = null,
            @SerializedName("url") val embedUrl: String? = null,
            val thumbnailUrl: String? = null,
            val version: String? = null,
            val type: String,
            val thumbnailWidth: Int = 0,
            val thumbnailHeight: Int = 0
        )
    }

    // The JSON "url" key fills fileUrl, and "trashed" fills isTrashed. path is a list of named
    // entries, each with its own EID.
    data class File(
        val displayUrls: DisplayUrls? = null,
        val extension: String,
        val filename: String,
        val hasSubfolders: Boolean = false,
        val mimeType: String,
        val name: String,
        val numChildren: Int = 0,
        val path: List<Path>,
        val size: Int = 0,
        @SerializedName("trashed") val isTrashed: Boolean = false,
        val type: FileType? = null,
        @SerializedName("url") val fileUrl: String,
        val dimensions: Dimension?
    ) {
        /**
         * The uppercase JSON key "HLS" fills hls.
         */
        data class DisplayUrls(
            val profileImage: String? = null,
            val thumbnail: String? = null,
            val timelinePreviewLarge: String? = null,
            @SerializedName("HLS") val hls: String? = null
        )

        data class Path(
            @SerializedName("EID") val eid: String,
            val name: String
        )

        data class Dimension(
            val width: Int,
            val height: Int
        )

        /**
         * value repeats the JSON string, so code can use the plain string without Gson.
         */
        enum class FileType(val value: String) {
            @SerializedName("folder") FOLDER("folder"),
            @SerializedName("image") IMAGE("image"),
            @SerializedName("video") VIDEO("video"),
            @SerializedName("document") DOCUMENT("document"),
            @SerializedName("file") FILE("file")
        }
    }

    // A mention is an API object carrying an offset and a length.
    data class Mention(
        @SerializedName("EID") override val eid: String,
        override val type: String,
        val length: Int,
        val offset: Int
    ) : IApiObject

    // name is typed Any? so that a non-string JSON value still parses. Callers read it through
    // safeName because the field is private.
    data class Recipient(
        @SerializedName("EID") override val eid: String,
        override val type: String,
        private val name: Any? = null,
        val fullName: String? = null,
        val avatarThumbnailUrl: String? = null,
        val emblemThumbnailUrl: String? = null,
        val parent: RecipientParent? = null,
        @SerializedName("deleted") override val isDeleted: Boolean? = null,
        override val userState: String? = null,
        val groupType: String? = null
    ) : IApiObject, HasUserStateProps {
        /**
         * A string name is used as is. Anything else, or null, falls back to fullName. For
         * example, if name is a JSON object, fullName is returned.
         */
        val safeName: String? get() = name as? String ?: fullName

        /**
         * Prefers the avatar thumbnail and falls back to the emblem thumbnail when the avatar is
         * null.
         */
        val avatar: String? get() = avatarThumbnailUrl ?: emblemThumbnailUrl
    }

    data class RecipientParent(val name: String? = null)

    data class Answer(
        @SerializedName("EID") override val eid: String,
        override val type: String,
        val title: String,
        val numVotes: Int,
        val percentageVotes: Int,
        val hasUserVoted: Boolean
    ) : IApiObject

    // responderCounts uses RsvpStatus as its key, so Gson maps the JSON keys through the enum's
    // @SerializedName strings.
    data class Event(
        val start: TimeWindow,
        val end: TimeWindow,
        @SerializedName("allDay") val isAllDay: Boolean,
        @SerializedName("canceled") val isCanceled: Boolean,
        val location: Location?,
        val responderCounts: Map<RsvpStatus, Int>
    )

    // dateTime is required, while timeZone may be absent.
    data class TimeWindow(
        val timeZone: String?,
        val dateTime: ZonedDateTime
    )

    data class Location(val description: String?)

    // until is nullable.
    data class Pinned(val until: ZonedDateTime?)

    // value repeats the JSON string for each status.
    enum class Status(val value: String) {
        @SerializedName("published") PUBLISHED("published"),
        @SerializedName("scheduled") SCHEDULED("scheduled")
    }

    // value repeats the JSON string for each task type.
    enum class TaskType(val value: String) {
        @SerializedName("individual") INDIVIDUAL("individual"),
        @SerializedName("shared") SHARED("shared"),
        @SerializedName("split") SPLIT("split")
    }
}
