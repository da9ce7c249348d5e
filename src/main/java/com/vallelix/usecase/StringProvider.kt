/*
 * Gathers every screen text the presentation layer needs behind one injectable object, so callers
 * never touch Context directly. Each method picks a resource id and fills its format arguments,
 * and the choice between variants is made here by simple priority rules. Null names are turned
 * into empty format arguments rather than passed on. Null is returned only where a text can be
 * missing: an unmatched recipient type, an unresolved group label, or a shared task nobody
 * completed.
 */
package com.vallelix.usecase

import android.content.Context
import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.module.data.model.domain.RecipientModel
import javax.inject.Inject
import nl.vallelix.mytao.R

/** Texts of the app's screens, taken from the string resources, for ViewModels, presenters and renderers. */
class StringProvider @Inject constructor(private val context: Context) {

    // Kotlin callers read these as properties as well as through their getters
    val fileDownloadStartedMessage: String
        /**
         * The explicit JvmName keeps this getter's JVM name apart from
         * getFileDownloadStartedMessage(), which would otherwise compile to the same signature.
         */
        @JvmName("fileDownloadStartedMessageValue") get() = getFileDownloadStartedMessage()

    val networkRecipientName: String
        /**
         * Renamed on the JVM for the same reason, to avoid clashing with
         * getNetworkRecipientName().
         */
        @JvmName("networkRecipientNameValue") get() = getNetworkRecipientName()

    fun getFileDownloadStartedMessage(): String = context.getString(R.string.FILE_DOWNLOAD_STARTED)

    /**
     * Passes any resource id through. An id that doesn't exist makes Android throw
     * Resources.NotFoundException.
     */
    fun getString(resId: Int): String = context.getString(resId)

    fun getNetworkRecipientName(): String = context.getString(R.string.RECIPIENT_NETWORK_NAME)

    // Font Awesome glyph shown for a recipient of the given type
    fun getRecipientIconText(type: RecipientModel.Type): String? = when (type) {
        RecipientModel.Type.NETWORK -> context.getString(R.string.fa_globe)
        RecipientModel.Type.GROUP -> context.getString(R.string.fa_users)
        RecipientModel.Type.USER -> context.getString(R.string.fa_user)
        else -> null
    }

    // ===== Timeline =====

    fun getLikers(count: Int): String = context.resources.getQuantityString(R.plurals.TIMELINE_LIKES, count, count)

    /**
     * count both picks the plural form and fills the number, so 1 uses the "one" form and 3 uses
     * "other" in English.
     */
    fun getComments(count: Int): String = context.resources.getQuantityString(R.plurals.TIMELINE_COMMENTS, count, count)

    /**
     * The text is the single format argument of ELLIPSIS_FORMAT.
     */
    fun getEllipsis(text: String): String = context.getString(R.string.ELLIPSIS_FORMAT, text)

    /**
     * Checked in order: the admin text wins even when the author also deleted the comment. The
     * author text needs a non-empty name, otherwise the generic text is used.
     */
    fun getCommentDeletedBody(
        deletedByAdmin: Boolean,
        deletedByAuthor: Boolean,
        authorName: String?,
        deletedBy: String?,
    ): String = when {
        deletedByAdmin -> context.getString(R.string.COMMENT_DELETED_BY_ADMIN)
        deletedByAuthor && !authorName.isNullOrEmpty() -> context.getString(R.string.COMMENT_DELETED_BY_AUTHOR, authorName)
        else -> context.getString(R.string.COMMENT_DELETED)
    }

    /**
     * Any type not listed, including "update", gets MESSAGE_LOCKED_UPDATE.
     */
    fun getLockMessage(messageType: String): String = context.getString(
        when (messageType) {
            "news" -> R.string.MESSAGE_LOCKED_NEWS
            "poll" -> R.string.MESSAGE_LOCKED_POLL
            "event" -> R.string.MESSAGE_LOCKED_EVENT
            "task" -> R.string.MESSAGE_LOCKED_TASK
            else -> R.string.MESSAGE_LOCKED_UPDATE
        }
    )

    /**
     * Results come first: a poll the user already voted on shows "view results" even while voting
     * is still enabled.
     */
    fun getPollButtonText(isVoteEnabled: Boolean, isEnded: Boolean, hasUserVoted: Boolean): String = context.getString(
        when {
            isEnded || hasUserVoted -> R.string.POLL_VIEW_RESULTS
            isVoteEnabled -> R.string.POLL_VOTE
            else -> R.string.POLL_VIEW_POLL
        }
    )

    /**
     * The message title comes first, then a reply to a comment, then the author's name, and the
     * plain title is the last resort. For example, an untitled comment by "Ann" gets the reply
     * title, not the author one.
     */
    fun getComposeCommentTitle(messageType: String, messageTitle: String?, userModel: UserResponse?): String {
        val authorName = userModel?.fullName
        return when {
            !messageTitle.isNullOrEmpty() -> context.getString(R.string.COMPOSE_COMMENT_TITLE_ON_TITLE, messageTitle)
            messageType == "comment" -> context.getString(R.string.COMPOSE_COMMENT_TITLE_REPLY)
            !authorName.isNullOrEmpty() -> context.getString(R.string.COMPOSE_COMMENT_TITLE_ON_AUTHOR, authorName)
            else -> context.getString(R.string.COMPOSE_COMMENT_TITLE)
        }
    }

    // ===== Groups =====

    fun getMyOrganizationLabel(label: String?): String = context.getString(R.string.MY_ORGANIZATION_LABEL, label.orEmpty())

    /** The text of an organisational group type's label as the server names it (e.g. "business_unit"); an unknown label as it is. */
    fun getGroupTypeLabel(label: String?): String? =
        label?.let { context.resources.getIdentifier("RECIPIENTPICKER_HEADER_$it", "string", context.packageName) }
            ?.takeIf { it != 0 }?.let(context::getString) ?: label

    // ===== Events =====

    fun getUpcomingEventFilter(): String = context.getString(R.string.EVENTS_FILTER_UPCOMING)

    fun getPastEventsFilter(): String = context.getString(R.string.EVENTS_FILTER_PAST)

    fun getAllEventFilter(): String = context.getString(R.string.EVENTS_FILTER_ALL)

    fun getAttendingEventFilter(): String = context.getString(R.string.EVENTS_FILTER_ATTENDING)

    fun getDeclinedEventFilter(): String = context.getString(R.string.EVENTS_FILTER_DECLINED)

    fun getMaybeEventFilter(): String = context.getString(R.string.EVENTS_FILTER_MAYBE)

    fun getNoResponseEventFilter(): String = context.getString(R.string.EVENTS_FILTER_NO_RESPONSE)

    fun getCreateByMeEventFilter(): String = context.getString(R.string.EVENTS_FILTER_CREATED_BY_ME)

    /**
     * first and second are passed in that order as the two format arguments.
     */
    fun getHyphenatedTitle(first: String, second: String): String = context.getString(R.string.HYPHENATED_TITLE, first, second)

    fun getEarlierHeader(): String = context.getString(R.string.EVENTS_HEADER_EARLIER)

    fun getLastWeekHeader(): String = context.getString(R.string.EVENTS_HEADER_LAST_WEEK)

    fun getThisWeekHeader(): String = context.getString(R.string.EVENTS_HEADER_THIS_WEEK)

    fun getNextWeekHeader(): String = context.getString(R.string.EVENTS_HEADER_NEXT_WEEK)

    fun getLaterHeader(): String = context.getString(R.string.EVENTS_HEADER_LATER)

    // ===== Do not disturb =====

    fun getDndMessage(isDndEnabled: Boolean): String =
        context.getString(if (isDndEnabled) R.string.DND_ENABLED else R.string.DND_DISABLED)

    /**
     * The flag chooses the enabled or disabled form, and endTimeFormat is already formatted by the
     * caller.
     */
    fun getDndScheduledMessage(dndEnabled: Boolean, endTimeFormat: String): String =
        context.getString(if (dndEnabled) R.string.DND_ENABLED_UNTIL else R.string.DND_DISABLED_UNTIL, endTimeFormat)

    /**
     * The same as getDndScheduledMessage, using the resources for an end time that falls the next
     * day.
     */
    fun getDndScheduledTomorrowMessage(dndEnabled: Boolean, endTimeFormat: String): String =
        context.getString(
            if (dndEnabled) R.string.DND_ENABLED_UNTIL_TOMORROW else R.string.DND_DISABLED_UNTIL_TOMORROW,
            endTimeFormat
        )

    // ===== Tasks =====

    fun getCreatedByMeLabel(): String = context.getString(R.string.TASK_CREATED_BY_ME)

    /**
     * A null author name becomes "", so the string still formats.
     */
    fun getCreatedByLabel(authorName: String?): String = context.getString(R.string.TASK_CREATED_BY, authorName.orEmpty())

    /**
     * isAssignee wins, so assigneeName is ignored for the user's own tasks.
     */
    fun getIndividualTaskAssigneeLabel(isAssignee: Boolean, assigneeName: String?): String =
        if (isAssignee) {
            context.getString(R.string.TASK_ASSIGNED_TO_ME)
        } else {
            context.getString(R.string.TASK_ASSIGNED_TO, assigneeName.orEmpty())
        }

    fun getSharedTaskAssigneeLabel(assigneeName: String?): String =
        context.getString(R.string.TASK_SHARED_ASSIGNED_TO, assigneeName.orEmpty())

    fun getSplitTaskAssigneeLabel(assigneeName: String?): String =
        context.getString(R.string.TASK_SPLIT_ASSIGNED_TO, assigneeName.orEmpty())

    // Null while nobody has completed the shared task
    fun getSharedCompletedByLabel(isCompletedByMe: Boolean, completedByName: String?): String? = when {
        // The user's own completion wins over a named completer.
        isCompletedByMe -> context.getString(R.string.TASK_COMPLETED_BY_ME)
        completedByName != null -> context.getString(R.string.TASK_COMPLETED_BY, completedByName)
        else -> null
    }

    /**
     * The format receives numCompleted before numAssignees, the reverse of the parameter order.
     * For example (5, 2) fills 2 then 5.
     */
    fun getSplitTaskCompletedByLabel(numAssignees: Int, numCompleted: Int): String =
        context.getString(R.string.TASK_SPLIT_COMPLETED_COUNT, numCompleted, numAssignees)

    fun getTaskCompletedByNobodyLabel(): String = context.getString(R.string.TASK_COMPLETED_BY_NOBODY)

    fun getTaskCompletedByEverybodyLabel(): String = context.getString(R.string.TASK_COMPLETED_BY_EVERYBODY)

    fun getTermsOfUseTitle(): String = context.getString(R.string.LEGAL_TERMS_OF_USE_TITLE)

    fun getPrivacyStatementTitle(): String = context.getString(R.string.LEGAL_PRIVACY_STATEMENT_TITLE)

    fun getLegalNoticeTitle(): String = context.getString(R.string.LEGAL_NOTICE_TITLE)

    fun getLegalDocumentLoadError(): String = context.getString(R.string.LEGAL_DOCUMENT_LOAD_ERROR)
}
