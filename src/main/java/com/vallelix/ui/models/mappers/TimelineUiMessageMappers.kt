/*
 * Converts stored message models into the tile models of the stream screens. map and
 * mapPinnedItems dispatch on the concrete message class and drop any kind they do not handle. The
 * per-kind mapTo methods can also be called directly with a translation or other screen context.
 * Shared pieces such as body, interactions, timestamps, sort dates, attachments and recipient data
 * come from CommonMappers. Pin text, the bubble, poll vote texts and event texts are built here
 * from Android string resources. The class keeps no state between calls.
 */
package com.vallelix.ui.models.mappers

import android.content.Context
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.domain.AppUpdateModel
import com.vallelix.module.data.model.domain.EventModel
import com.vallelix.module.data.model.domain.GroupModel
import com.vallelix.module.data.model.domain.HasBubbleModel
import com.vallelix.module.data.model.domain.HasPinModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.NewsModel
import com.vallelix.module.data.model.domain.PollModel
import com.vallelix.module.data.model.domain.TranslationModel
import com.vallelix.module.data.model.domain.UpdateModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import com.vallelix.ui.models.AppUpdateTileUiModel
import com.vallelix.ui.models.AuthorVisibleInfo
import com.vallelix.ui.models.Bubble
import com.vallelix.ui.models.EventTileUiModel
import com.vallelix.ui.models.Message
import com.vallelix.ui.models.NewsTileUiModel
import com.vallelix.ui.models.PollAnswerUiModel
import com.vallelix.ui.models.PollTileUiModel
import com.vallelix.ui.models.Reminder
import com.vallelix.ui.models.UpdateTileUiModel
import com.vallelix.ui.pinning.PinnedNewsItemUiModel
import com.vallelix.ui.pinning.PinnedPollUiModel
import com.vallelix.ui.pinning.PinnedUpdateUiModel
import com.vallelix.usecase.StringProvider
import nl.vallelix.mytao.R
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import javax.inject.Inject

/** Turns the stored messages into the tiles of the stream screens (timeline, detail screens, pinned carousel). */
class TimelineUiMessageMappers @Inject constructor(
    private val context: Context,
    private val stringProvider: StringProvider,
    private val commonMappers: CommonMappers,
) {

    /**
     * Timeline entry point, which never passes a translation. Updates and app updates pass their
     * own isEdited, so the result is just the model's flag. News shows the read-by text only when
     * group is null. Events are judged past against the current time and keep their options menu.
     * Only updates, app updates, polls, news and events are mapped; every other type is skipped,
     * so the output can be shorter than items.
     */
    fun map(
        items: List<MessageModel>,
        activeUserEid: String?,
        group: GroupModel?,
        featureToggleModel: FeatureToggleModel,
    ): List<Message> = items.mapNotNull { item ->
        when (item) {
            is UpdateModel -> mapToUpdateTileUiModel(item, null, activeUserEid, item.isEdited, featureToggleModel)
            is AppUpdateModel -> mapToAppUpdateTileUiModel(item, null, activeUserEid, item.isEdited)
            is PollModel -> mapToPollTileUiModel(item, activeUserEid)
            is NewsModel -> mapToNewsTileUiModel(item, activeUserEid, group == null, null, featureToggleModel)
            is EventModel -> mapToEventTileUiModel(item, ZonedDateTime.now(), false, featureToggleModel)
            else -> null
        }
    }

    /**
     * Builds the items of the pinned carousel. Updates and news are built straight from the model.
     * Polls go through mapToPollTileUiModel and are then copied field by field into the pinned
     * poll model with the options menu turned off. Update pin text falls back to an empty string,
     * while news and polls keep it nullable. borderVisible mirrors showPinnedItemsCarousel for all
     * three kinds. Any other message type, events included, is dropped.
     */
    fun mapPinnedItems(pinnedItems: List<MessageModel>, showPinnedItemsCarousel: Boolean, activeUserEid: String?): List<Message> =
        pinnedItems.mapNotNull { item ->
            when (item) {
                is UpdateModel -> PinnedUpdateUiModel(
                    eid = item.eid,
                    recipientTitle = commonMappers.recipientTitle(item),
                    permissions = item.permissions,
                    timeStamp = commonMappers.timestamp(item),
                    isEdited = item.isEdited,
                    body = commonMappers.body(item),
                    authorAvatar = item.authorAvatar,
                    authorEid = item.authorEid,
                    authorName = item.authorName,
                    pinInfo = pinInfo(item).orEmpty(),
                    borderVisible = showPinnedItemsCarousel,
                    attachments = commonMappers.attachments(item),
                )
                is NewsModel -> PinnedNewsItemUiModel(
                    eid = item.eid,
                    permissions = item.permissions,
                    timeStamp = commonMappers.timestamp(item),
                    isEdited = item.isEdited,
                    authorAvatar = item.authorAvatar,
                    authorEid = item.authorEid,
                    authorName = item.authorName,
                    authorState = item.authorState.toUiModel(),
                    isExternalAuthor = item.isExternalAuthor,
                    pinInfo = pinInfo(item),
                    title = item.title,
                    headerImageUrl = item.headerImage,
                    recipientsBadge = commonMappers.recipientsBadge(item),
                    borderVisible = showPinnedItemsCarousel,
                )
                is PollModel -> mapToPollTileUiModel(item, activeUserEid).let { poll ->
                    PinnedPollUiModel(
                        recipientTitle = poll.recipientTitle,
                        eid = poll.eid,
                        permissions = poll.permissions,
                        timeStamp = poll.timeStamp,
                        isEdited = poll.isEdited,
                        sortedDate = poll.sortedDate,
                        body = poll.body,
                        authorAvatar = poll.authorAvatar,
                        authorEid = poll.authorEid,
                        authorName = poll.authorName,
                        isEnded = poll.isEnded,
                        hasUserVoted = poll.hasUserVoted,
                        isVoteAllowed = poll.isVoteAllowed,
                        answers = poll.answers,
                        pinInfo = poll.pinInfo,
                        hasOptions = false,
                        title = poll.title,
                        borderVisible = showPinnedItemsCarousel,
                    )
                }
                else -> null
            }
        }

    /**
     * With a translation, the body keeps its other fields but its full text becomes the translated
     * body, and the translation's label becomes the interactions' extra info. Without one, the
     * extra info is set to null whatever interactions produced. A failed post has no options menu.
     * isEdited is true if either the argument or the model says so. Pin text is dropped when the
     * multiplePins toggle is on.
     */
    fun mapToUpdateTileUiModel(
        update: UpdateModel,
        translation: TranslationModel?,
        activeUserEid: String?,
        isEdited: Boolean,
        featureToggleModel: FeatureToggleModel,
    ): UpdateTileUiModel = UpdateTileUiModel(
        eid = update.eid,
        permissions = update.permissions,
        likeCount = update.numLikes,
        hasOptions = !update.isPostingFailed,
        restrictionState = update.restrictionState,
        body = translation?.let { commonMappers.body(update).copy(fullText = it.body) } ?: commonMappers.body(update),
        bubble = bubble(update),
        interactions = commonMappers.interactions(update).copy(extraInfo = translation?.label),
        recipientTitle = commonMappers.recipientTitle(update),
        authorEid = update.authorEid,
        authorAvatar = update.authorAvatar,
        authorName = update.authorName,
        authorState = update.authorState.toUiModel(),
        isExternalAuthor = update.isExternalAuthor,
        sortedDate = commonMappers.sortedDate(update),
        timeStamp = commonMappers.timestamp(update),
        isEdited = isEdited || update.isEdited,
        isSubscribed = update.isSubscribed,
        isPostingFailed = update.isPostingFailed,
        attachments = commonMappers.attachments(update),
        pinInfo = pinInfo(update).takeIf { !featureToggleModel.multiplePins },
        translation = translation?.let(commonMappers::translation),
    )

    /**
     * Follows the same translation and edited rules as updates. Options are always offered, pin
     * text is kept whatever the feature toggles are, and no author state or external flag is set
     * because the tile has none.
     */
    fun mapToAppUpdateTileUiModel(
        message: AppUpdateModel,
        translation: TranslationModel?,
        activeUserEid: String?,
        isEdited: Boolean,
    ): AppUpdateTileUiModel = AppUpdateTileUiModel(
        eid = message.eid,
        permissions = message.permissions,
        likeCount = message.numLikes,
        hasOptions = true,
        restrictionState = message.restrictionState,
        body = translation?.let { commonMappers.body(message).copy(fullText = it.body) } ?: commonMappers.body(message),
        bubble = bubble(message),
        interactions = commonMappers.interactions(message).copy(extraInfo = translation?.label),
        recipientTitle = commonMappers.recipientTitle(message),
        authorEid = message.authorEid,
        authorAvatar = message.authorAvatar,
        authorName = message.authorName,
        sortedDate = commonMappers.sortedDate(message),
        timeStamp = commonMappers.timestamp(message),
        isEdited = isEdited || message.isEdited,
        isSubscribed = message.isSubscribed,
        attachments = commonMappers.attachments(message),
        pinInfo = pinInfo(message),
        translation = translation?.let(commonMappers::translation),
    )

    /**
     * Voting needs an unlocked poll and a permissions string that, split on commas, has an entry
     * exactly equal to VOTE_POLL's permission. There is no trimming, so a space after a comma
     * prevents a match. isVoteResult hides the bubble, and a false shouldShowStatus hides the
     * total-votes text. Each answer's votes text is formatted from its own count and percentage.
     * animateChanges is left at its default null.
     */
    fun mapToPollTileUiModel(
        messageModel: PollModel,
        activeUserEid: String? = null,
        shouldShowStatus: Boolean = true,
        isVoteResult: Boolean = false,
    ): PollTileUiModel = PollTileUiModel(
        eid = messageModel.eid,
        permissions = messageModel.permissions,
        likeCount = messageModel.numLikes,
        hasOptions = true,
        restrictionState = messageModel.restrictionState,
        body = commonMappers.body(messageModel),
        title = messageModel.title,
        bubble = bubble(messageModel).takeIf { !isVoteResult },
        interactions = commonMappers.interactions(messageModel),
        recipientsBadge = commonMappers.recipientsBadge(messageModel),
        recipientTitle = commonMappers.recipientTitle(messageModel),
        authorEid = messageModel.authorEid,
        authorAvatar = messageModel.authorAvatar,
        authorName = messageModel.authorName,
        authorState = messageModel.authorState.toUiModel(),
        isExternalAuthor = messageModel.isExternalAuthor,
        sortedDate = commonMappers.sortedDate(messageModel),
        timeStamp = commonMappers.timestamp(messageModel),
        isEdited = messageModel.isEdited,
        isSubscribed = messageModel.isSubscribed,
        isEnded = messageModel.isEnded,
        hasUserVoted = messageModel.hasUserVoted,
        isVoteAllowed = !messageModel.restrictionState.isLocked &&
            messageModel.permissions.split(",").contains(MessageModel.MessagePermission.VOTE_POLL.permission),
        answers = messageModel.answers.map { answer ->
            PollAnswerUiModel(
                eid = answer.eid,
                messageEid = messageModel.eid,
                title = answer.title,
                numVotes = answer.numVotes,
                percentageVotes = answer.percentageVotes,
                votesText = context.getString(R.string.POLL_VOTES_COUNT, answer.numVotes, answer.percentageVotes),
                hasUserVoted = answer.hasUserVoted,
            )
        },
        votesText = context.getString(R.string.POLL_TOTAL_VOTES, messageModel.numVotes).takeIf { shouldShowStatus },
        shouldShowStatus = shouldShowStatus,
        pinInfo = pinInfo(messageModel),
    )

    /**
     * The extra info is the read-by text when includeReadBy is true and there is at least one
     * reader; otherwise it is the translation label, or null. For example, includeReadBy true with
     * 0 readers falls through to the label. Title and full text come from the translation when
     * there is one. Acknowledging needs both the acknowledgeableNews toggle and the news item's
     * own flag. The publish date is shown only when publishAt is set. Pin text is dropped under
     * multiplePins.
     */
    fun mapToNewsTileUiModel(
        newsModel: NewsModel,
        activeUserEid: String?,
        includeReadBy: Boolean,
        translation: TranslationModel?,
        activeUserFeatureToggle: FeatureToggleModel,
    ): NewsTileUiModel = NewsTileUiModel(
        eid = newsModel.eid,
        likeCount = newsModel.numLikes,
        hasOptions = true,
        restrictionState = newsModel.restrictionState,
        body = translation?.let { commonMappers.body(newsModel).copy(fullText = it.body) } ?: commonMappers.body(newsModel),
        title = translation?.title ?: newsModel.title,
        headerImageUrl = newsModel.headerImage,
        bubble = bubble(newsModel),
        interactions = commonMappers.interactions(newsModel).copy(
            extraInfo = if (includeReadBy && newsModel.numReaders > 0) context.getString(R.string.NEWS_READ_BY, newsModel.numReaders) else translation?.label,
        ),
        authorVisibleInfo = AuthorVisibleInfo(isAuthorVisible = true, isPublishDateVisible = newsModel.publishAt != null),
        recipientsBadge = commonMappers.recipientsBadge(newsModel),
        readersCount = newsModel.numReaders,
        authorEid = newsModel.authorEid,
        authorAvatar = newsModel.authorAvatar,
        authorName = newsModel.authorName,
        authorState = newsModel.authorState.toUiModel(),
        isExternalAuthor = newsModel.isExternalAuthor,
        sortedDate = commonMappers.sortedDate(newsModel),
        timeStamp = commonMappers.timestamp(newsModel),
        isEdited = newsModel.isEdited,
        isSubscribed = newsModel.isSubscribed,
        permissions = newsModel.permissions,
        attachments = commonMappers.attachments(newsModel),
        translation = translation?.let(commonMappers::translation),
        isAcknowledgedByUser = newsModel.isAcknowledgedByUser,
        isAcknowledgeable = activeUserFeatureToggle.acknowledgeableNews && newsModel.isAcknowledgeable,
        numAcknowledged = newsModel.numAcknowledged,
        publishTimeInfo = newsModel.publishAt?.format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM)),
        pinInfo = pinInfo(newsModel).takeIf { !activeUserFeatureToggle.multiplePins },
    )

    /**
     * time is the reference instant for the past check, so the result does not read the clock
     * itself. isInbox removes the options menu.
     */
    fun mapToEventTileUiModel(
        event: EventModel,
        time: ZonedDateTime,
        isInbox: Boolean,
        featureToggles: FeatureToggleModel,
    ): EventTileUiModel {
        // Timed events use a medium date with a short time; all-day events use a medium date only.
        // Both formatters use the default locale.
        val formatter = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT)
        val dateFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
        val start = event.startDate
        val end = event.endDate
        // Missing dates are skipped. Start and end give "start - end", a single date gives that
        // date alone, and neither gives no text.
        val dateText = listOfNotNull(start, end).joinToString(" - ") { (if (event.isAllDay) dateFormatter else formatter).format(it) }
        // The attendee count is the ATTEND entry of respondersCount, or 0 when that entry is
        // absent. The attendees text appears only when the count is above zero.
        val attending = event.respondersCount[com.vallelix.module.data.model.domain.HasEventModel.EventResponse.ATTEND] ?: 0
        // An event is past when its end, or its start if there is no end, lies before time; with
        // neither date it is never past. For example, a start of 10:00, no end and a time of 11:00
        // give past, which turns off both canRespond and canSetReminder. reminder stays active
        // whenever any reminder exists, even after the event.
        val isPast = (end ?: start)?.isBefore(time) ?: false
        return EventTileUiModel(
            eid = event.eid,
            permissions = event.permissions,
            likeCount = event.numLikes,
            hasOptions = !isInbox,
            restrictionState = event.restrictionState,
            body = commonMappers.body(event),
            title = event.title,
            bubble = bubble(event),
            interactions = commonMappers.interactions(event),
            recipientsBadge = commonMappers.recipientsBadge(event),
            recipientTitle = commonMappers.recipientTitle(event),
            authorEid = event.authorEid,
            authorAvatar = event.authorAvatar,
            authorName = event.authorName,
            authorState = event.authorState.toUiModel(),
            isExternalAuthor = event.isExternalAuthor,
            sortedDate = commonMappers.sortedDate(event),
            timeStamp = commonMappers.timestamp(event),
            isEdited = event.isEdited,
            isSubscribed = event.isSubscribed,
            attachments = commonMappers.attachments(event),
            pinInfo = pinInfo(event),
            dateText = dateText,
            locationText = event.location?.name,
            attendeesText = if (attending > 0) context.getString(R.string.EVENT_ATTENDEES, attending) else null,
            response = event.response,
            canRespond = !event.isCancelled && !isPast && !event.restrictionState.isLocked,
            isCancelled = event.isCancelled,
            isPast = isPast,
            reminder = Reminder(isReminderActive = event.reminders.isNotEmpty(), canSetReminder = featureToggles.eventReminders && !isPast),
        )
    }

    /**
     * Returns the pinned-by text only when the model is flagged pinned and has a pinner. A pinner
     * on an unpinned model gives null.
     */
    private fun pinInfo(model: HasPinModel): String? =
        model.pinner?.takeIf { model.pinned }?.let { context.getString(R.string.PINNED_BY, it.name.fullName) }

    /**
     * Returns null when the model has no bubble. A null recent-commenter count is read as 0.
     */
    private fun bubble(model: HasBubbleModel): Bubble? = model.bubble?.let { bubble ->
        val recentCommenters = bubble.numRecentCommenters ?: 0
        // The when over BubbleReason has no else, so a new reason fails to compile until it gets a
        // text here.
        Bubble(
            when (bubble.reason) {
                // A positive count gives the count-based comments text, so 3 commenters use
                // stringProvider.getComments(3). A count of 0 or null gives the generic
                // new-comment text.
                MessageResponse.BubbleReason.NEW_COMMENT ->
                    if (recentCommenters > 0) stringProvider.getComments(recentCommenters) else context.getString(R.string.BUBBLE_NEW_COMMENT)
                // Every other reason maps to one fixed resource string with no count.
                MessageResponse.BubbleReason.DATE_TIME_CHANGE -> context.getString(R.string.BUBBLE_DATE_TIME_CHANGED)
                MessageResponse.BubbleReason.LOCATION_CHANGED -> context.getString(R.string.BUBBLE_LOCATION_CHANGED)
                MessageResponse.BubbleReason.DETAILS_CHANGED -> context.getString(R.string.BUBBLE_DETAILS_CHANGED)
                MessageResponse.BubbleReason.POLL_ENDED -> context.getString(R.string.BUBBLE_POLL_ENDED)
            }
        )
    }
}
