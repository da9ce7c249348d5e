/*
 * Builds the styled text of one alert. getAlertText gathers actor names, the related message and
 * the group from the alert's embedded data. It then picks a string resource id from
 * AlertsStringProvider by alert type and fills it in through SpannableStringFormatter. Names,
 * titles and group names are bolded first, and a zero resource id, an unhandled type or an app
 * alert without a body yields null.
 */
package com.vallelix.feature.alerts.formatter

import android.content.Context
import android.text.SpannableString
import com.vallelix.extensions.toBold
import com.vallelix.module.data.model.api.response.AlertResponse
import com.vallelix.module.data.model.api.response.AlertResponse.AlertType
import com.vallelix.util.SpannableStringFormatter
import nl.vallelix.mytao.R

/** The text of the alerts that name their actors, the message and the group; null when the alert can't be told. */
class CommonAlertsFormatter(
    private val strings: AlertsStringProvider = AlertsStringProvider(),
    private val formatter: SpannableStringFormatter = SpannableStringFormatter(),
) {

    fun getAlertText(context: Context, alert: AlertResponse): SpannableString? {
        val embedded = alert.embedded
        val originators = embedded?.originators.orEmpty()
        // Takes the larger of the reported total and the embedded list, e.g. numOriginators 5 with
        // 2 embedded gives 5.
        val actors = maxOf(alert.numOriginators, originators.size)
        // Without originators, the alert's author stands in as the first name.
        val first = (originators.getOrNull(0)?.fullName ?: alert.author?.fullName)?.toBold()
        val second = originators.getOrNull(1)?.fullName?.toBold()
        // Counts actors beyond the two named ones, e.g. 5 actors give "3", while one or two actors
        // give "0".
        val others = (actors - 2).coerceAtLeast(0).toString()
        val message = embedded?.message
        val parent = message?.embedded?.parent
        // Comment alerts name the kind of the commented message
        val relatedType = if (message?.messageType == "comment") parent?.messageType ?: message.messageType else message?.messageType
        // Falls back from the message title to the parent title to the body, and finally to empty
        // text.
        val title = (message?.title ?: parent?.title ?: message?.body ?: "").toBold()
        val group = embedded?.group ?: embedded?.groups?.firstOrNull()
        val groupName = group?.name.orEmpty().toBold()

        // A resource id of 0 yields null instead of a string lookup.
        fun format(id: Int, vararg args: CharSequence?) =
            if (id == 0) null else formatter.formatSpannableString(context.getString(id), *args)

        return when (alert.alertType) {
            // When the first originator wrote the parent message, the author-commented string
            // applies. The null check on the eid stops two missing ids from counting as a match.
            AlertType.ALSO_COMMENTED -> if (parent?.embedded?.author?.eid != null && parent.embedded?.author?.eid == originators.firstOrNull()?.eid) {
                format(strings.getAuthorCommentedId(relatedType), first)
            } else {
                format(strings.getAlsoCommentedId(relatedType, actors), first, second, others)
            }
            AlertType.NEW_COMMENT -> format(strings.getNewCommentId(relatedType, actors), first, second, others)
            AlertType.LIKE -> format(strings.getLikedId(message?.messageType, actors), first, second, others)
            AlertType.MENTION -> format(strings.getMentionId(message?.messageType), first)
            AlertType.NEW_UPDATE_TO_USER -> format(strings.newUpdateToUserId, first)
            AlertType.ALERT_MESSAGE_PIN_CHANGED -> format(strings.pinChangedAlertId, first, title)
            AlertType.ALERT_MESSAGE_UNPINNED -> format(strings.unpinnedAlertId, first, title)
            AlertType.VIDEO_PROCESSING_COMPLETE -> format(strings.videoProcessedId)
            // More than one coalesced alert picks the "more" group string.
            AlertType.ADDED_TO_GROUPS -> if (alert.numCoalesced > 1) {
                format(strings.getAddedToGroupMoreId(group?.groupType), first, groupName)
            } else {
                format(strings.getAddedToGroupId(group?.groupType), first, groupName)
            }
            AlertType.REMOVED_FROM_GROUPS -> format(strings.getRemovedFromGroupId(group?.groupType), first, groupName)
            AlertType.GROUP_INVITATION, AlertType.GROUP_INVITATION_ACCEPTATION, AlertType.GROUP_INVITATION_DECLINATION,
            AlertType.GROUP_MEMBERSHIP_REQUEST, AlertType.GROUP_MEMBERSHIP_APPROVAL, AlertType.GROUP_MEMBERSHIP_DENIAL ->
                format(strings.getGroupId(alert.alertType), first, groupName)
            AlertType.EVENT_INVITATION, AlertType.EVENT_CANCELED, AlertType.EVENT_DETAILS_CHANGED,
            AlertType.EVENT_DATE_TIME_CHANGED, AlertType.EVENT_LOCATION_CHANGED ->
                format(strings.getEventId(alert.alertType), first, title)
            AlertType.MESSAGE_ACTIVITY_COMMENT -> if (actors > 1) {
                format(strings.getActivityCommentOthersId(relatedType), first, second)
            } else {
                val id = strings.getActivityCommentId(relatedType)
                // The count is at least 1, so numCoalesced 0 is formatted as 1.
                val count = alert.numCoalesced.coerceAtLeast(1)
                // Unlike format, this looks up a plural resource by count and passes the count as
                // the second argument.
                if (id == 0) null else formatter.formatSpannableString(context.resources.getQuantityString(id, count), first, count.toString())
            }
            AlertType.ALERT_POLL_CREATED -> format(R.string.ALERT_POLL_CREATED, first, title)
            AlertType.ALERT_POLL_ENDED -> format(R.string.ALERT_POLL_ENDED, title)
            // App and orphaned-group alerts show the alert body as it is, without bold.
            AlertType.APP, AlertType.ORPHANED_GROUP -> alert.body?.let { SpannableString(it) }
            else -> null
        }
    }
}
