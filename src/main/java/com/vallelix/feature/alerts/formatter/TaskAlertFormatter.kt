/*
 * Builds the styled notification text for task alerts. Each public method reads the alert's
 * embedded message, first originator and group, then picks a string template. The choice depends
 * on the task type, and in some cases on whether the active profile user wrote the message or on
 * the group type. The template and bolded values then go through SpannableStringFormatter. The
 * private helpers turn a group type string into a resource id for that group type. The methods
 * share no mutable state and can be called in any order. Only dbHandler's active profile user and
 * the resources from context are read.
 */
package com.vallelix.feature.alerts.formatter

import android.content.Context
import android.text.SpannableString
import com.vallelix.extensions.toBold
import com.vallelix.module.data.model.api.response.AlertResponse
import com.vallelix.module.data.model.api.response.MessageResponse.TaskType
import com.vallelix.module.data.model.domain.LegacyHasAuthorModel
import com.vallelix.module.data.model.domain.LegacyHasTaskModel
import com.vallelix.storage.IDBHandler
import com.vallelix.util.SpannableStringFormatter
import nl.vallelix.mytao.R

/**
 * All three dependencies are used on every call: context resolves the templates,
 * spannableStringFormatter fills them, and dbHandler supplies the active profile user for the
 * author checks in the completed and overdue texts.
 */
class TaskAlertFormatter(
    private val spannableStringFormatter: SpannableStringFormatter,
    private val context: Context,
    private val dbHandler: IDBHandler
) {
    companion object {
        /**
         * 24 × 60 = 1440. An alert whose minutesBefore is exactly this value gets the 24-hour
         * text, and any other value gets the "soon" text.
         */
        private const val TWENTY_FOUR_HOURS_IN_MINS = 1440
    }

    /**
     * Returns null only when the message or its taskType is missing. Missing author or group names
     * are passed on as null arguments instead of stopping the result.
     */
    fun getTaskCreatedText(alert: AlertResponse): SpannableString? {
        // Only the first originator is used. An absent embedded block or an empty list gives a
        // null name.
        val authorFullName = alert.embedded?.originators?.firstOrNull()?.fullName
        val message = alert.embedded?.message
        val group = alert.embedded?.group

        // This is a when expression over a nullable enum, so it must cover every constant plus
        // null. Adding a TaskType constant will fail to compile until it gets a branch here and in
        // getTaskCompletedText.
        return when (message?.taskType) {
            // Individual and split tasks share one template filled only with the author's name. No
            // group name is inserted.
            TaskType.INDIVIDUAL,
            TaskType.SPLIT -> context.resources.getString(R.string.NOTIFICATION_TASK_ASSIGN_INDIVIDUAL).let {
                spannableStringFormatter.formatSpannableString(
                    it,
                    authorFullName?.toBold()
                )
            }
            // The template depends on the group type. For example, "team" selects
            // NOTIFICATION_TASK_ASSIGN_team, while null or an unlisted type such as "club" falls
            // back to NOTIFICATION_TASK_ASSIGN_group. It is filled with the author name and then
            // the group name.
            TaskType.SHARED -> context.resources.getString(getTaskCreatedGroupStringId(group?.groupType)).let {
                spannableStringFormatter.formatSpannableString(
                    it,
                    authorFullName?.toBold(),
                    group?.name?.toBold()
                )
            }
            null -> null
        }
    }

    fun getTaskCompletedText(alert: AlertResponse): SpannableString? {
        val authorFullName = alert.embedded?.originators?.firstOrNull()?.fullName
        val message = alert.embedded?.message
        val group = alert.embedded?.group

        return when (message?.taskType) {
            TaskType.INDIVIDUAL -> {
                // Compares the completer's eid with the message author's eid through the legacy
                // wrappers. Kotlin's == treats two nulls as equal, so if both eids are missing the
                // TO_YOU template is chosen.
                val resourceId = if (LegacyHasTaskModel(message).completedBy?.eid == LegacyHasAuthorModel(message).authorEid) {
                    R.string.NOTIFICATION_TASK_COMPLETE_INDIVIDUAL_TO_YOU
                } else {
                    R.string.NOTIFICATION_TASK_COMPLETE_INDIVIDUAL_BY_YOU
                }
                context.resources.getString(resourceId).let {
                    spannableStringFormatter.formatSpannableString(
                        it,
                        authorFullName?.toBold()
                    )
                }
            }
            TaskType.SHARED -> {
                // Here the author comes from the message itself, not from the alert's originators,
                // which only supply the displayed name.
                val authorEid = message.embedded?.author?.eid
                // If the author is the active profile user, the shared-complete family is used,
                // otherwise the completed-by-other-member family. With no active profile and no
                // author eid, null == null picks the first family.
                val resourceId = if (authorEid == dbHandler.getActiveProfileUser()?.eid) {
                    getSharedTaskCompletedGroupStringId(group?.groupType)
                } else {
                    getSharedTaskCompletedByOtherMemberGroupStringId(group?.groupType)
                }
                context.resources.getString(resourceId).let {
                    spannableStringFormatter.formatSpannableString(
                        it,
                        authorFullName?.toBold(),
                        group?.name?.toBold()
                    )
                }
            }
            // Split tasks always use the all-complete family keyed by group type. Only the author
            // name is passed, not the group name.
            TaskType.SPLIT -> {
                context.resources.getString(getSplitTaskCompletedByAllGroupStringId(group?.groupType))
                    .let {
                        spannableStringFormatter.formatSpannableString(
                            it,
                            authorFullName?.toBold()
                        )
                    }
            }
            null -> null
        }
    }

    fun getTaskOverdueText(alert: AlertResponse): SpannableString? {
        val messageResponse = alert.embedded?.message
        val taskType = messageResponse?.taskType
        // This is evaluated before the null check below. With no message, the left side is null,
        // so this is true only when there is also no active profile user, but the flag is not used
        // in that case.
        val isMessageAuthor = messageResponse?.embedded?.author?.eid == dbHandler.getActiveProfileUser()?.eid

        // Both the message and its taskType are required, so an alert whose message has no
        // taskType yields null even if it has a title.
        return if (messageResponse != null && taskType != null) {
            if (isMessageAuthor) {
                spannableStringFormatter.formatSpannableString(
                    context.getString(R.string.NOTIFICATION_TASK_OVERDUE_NOW_AUTHOR),
                    messageResponse.title?.toBold(),
                    if (taskType == TaskType.INDIVIDUAL) {
                        messageResponse.embedded?.recipients?.firstOrNull()?.fullName?.toBold()
                    } else {
                        alert.embedded?.group?.name?.toBold()
                    }
                )
            } else {
                // A non-author gets a template filled only with the task title.
                spannableStringFormatter.formatSpannableString(
                    context.getString(R.string.NOTIFICATION_TASK_OVERDUE_NOW_ASSIGNEE),
                    messageResponse.title?.toBold()
                )
            }
        } else {
            null
        }
    }

    /**
     * Unlike the other public methods, this always returns a result. A missing message only makes
     * the title argument null.
     */
    fun getTaskOverdueReminderText(alert: AlertResponse): SpannableString {
        val messageResponse = alert.embedded?.message

        // resourceId holds the resolved template text, not an id, and is passed directly to the
        // formatter.
        val resourceId = if (alert.minutesBefore == TWENTY_FOUR_HOURS_IN_MINS) {
            context.getString(R.string.NOTIFICATION_TASK_OVERDUE_IN_24H)
        } else {
            context.getString(R.string.NOTIFICATION_TASK_OVERDUE_SOON)
        }
        return spannableStringFormatter.formatSpannableString(
            resourceId,
            messageResponse?.title?.toBold()
        )
    }

    /**
     * All four helpers recognise the same twelve group type keys. Any other value, including null,
     * maps to the generic _group resource, so a new group type must be added to each helper to get
     * its own wording.
     */
    private fun getTaskCreatedGroupStringId(groupType: String?): Int {
        return when (groupType) {
            "local_department" -> R.string.NOTIFICATION_TASK_ASSIGN_local_department
            "restricted" -> R.string.NOTIFICATION_TASK_ASSIGN_restricted
            "public" -> R.string.NOTIFICATION_TASK_ASSIGN_public
            "region" -> R.string.NOTIFICATION_TASK_ASSIGN_region
            "secret" -> R.string.NOTIFICATION_TASK_ASSIGN_secret
            "private" -> R.string.NOTIFICATION_TASK_ASSIGN_private
            "team" -> R.string.NOTIFICATION_TASK_ASSIGN_team
            "store" -> R.string.NOTIFICATION_TASK_ASSIGN_store
            "division" -> R.string.NOTIFICATION_TASK_ASSIGN_division
            "business_unit" -> R.string.NOTIFICATION_TASK_ASSIGN_business_unit
            "department" -> R.string.NOTIFICATION_TASK_ASSIGN_department
            "location" -> R.string.NOTIFICATION_TASK_ASSIGN_location
            else -> R.string.NOTIFICATION_TASK_ASSIGN_group
        }
    }

    /**
     * Used only for completed split tasks, whatever the author or active user.
     */
    private fun getSplitTaskCompletedByAllGroupStringId(groupType: String?): Int {
        return when (groupType) {
            "local_department" -> R.string.NOTIFICATION_TASK_ALL_COMPLETE_local_department
            "restricted" -> R.string.NOTIFICATION_TASK_ALL_COMPLETE_restricted
            "public" -> R.string.NOTIFICATION_TASK_ALL_COMPLETE_public
            "region" -> R.string.NOTIFICATION_TASK_ALL_COMPLETE_region
            "secret" -> R.string.NOTIFICATION_TASK_ALL_COMPLETE_secret
            "private" -> R.string.NOTIFICATION_TASK_ALL_COMPLETE_private
            "team" -> R.string.NOTIFICATION_TASK_ALL_COMPLETE_team
            "store" -> R.string.NOTIFICATION_TASK_ALL_COMPLETE_store
            "division" -> R.string.NOTIFICATION_TASK_ALL_COMPLETE_division
            "business_unit" -> R.string.NOTIFICATION_TASK_ALL_COMPLETE_business_unit
            "department" -> R.string.NOTIFICATION_TASK_ALL_COMPLETE_department
            "location" -> R.string.NOTIFICATION_TASK_ALL_COMPLETE_location
            else -> R.string.NOTIFICATION_TASK_ALL_COMPLETE_group
        }
    }

    /**
     * Used for completed shared tasks when the message author is the active profile user.
     */
    private fun getSharedTaskCompletedGroupStringId(groupType: String?): Int {
        return when (groupType) {
            "local_department" -> R.string.NOTIFICATION_TASK_SHARED_COMPLETE_local_department
            "restricted" -> R.string.NOTIFICATION_TASK_SHARED_COMPLETE_restricted
            "public" -> R.string.NOTIFICATION_TASK_SHARED_COMPLETE_public
            "region" -> R.string.NOTIFICATION_TASK_SHARED_COMPLETE_region
            "secret" -> R.string.NOTIFICATION_TASK_SHARED_COMPLETE_secret
            "private" -> R.string.NOTIFICATION_TASK_SHARED_COMPLETE_private
            "team" -> R.string.NOTIFICATION_TASK_SHARED_COMPLETE_team
            "store" -> R.string.NOTIFICATION_TASK_SHARED_COMPLETE_store
            "division" -> R.string.NOTIFICATION_TASK_SHARED_COMPLETE_division
            "business_unit" -> R.string.NOTIFICATION_TASK_SHARED_COMPLETE_business_unit
            "department" -> R.string.NOTIFICATION_TASK_SHARED_COMPLETE_department
            "location" -> R.string.NOTIFICATION_TASK_SHARED_COMPLETE_location
            else -> R.string.NOTIFICATION_TASK_SHARED_COMPLETE_group
        }
    }

    /**
     * Used for completed shared tasks when the message author is not the active profile user, or
     * when the active profile user is missing while the author eid is present.
     */
    private fun getSharedTaskCompletedByOtherMemberGroupStringId(groupType: String?): Int {
        return when (groupType) {
            "local_department" -> R.string.NOTIFICATION_TASK_COMPLETE_local_department
            "restricted" -> R.string.NOTIFICATION_TASK_COMPLETE_restricted
            "public" -> R.string.NOTIFICATION_TASK_COMPLETE_public
            "region" -> R.string.NOTIFICATION_TASK_COMPLETE_region
            "secret" -> R.string.NOTIFICATION_TASK_COMPLETE_secret
            "private" -> R.string.NOTIFICATION_TASK_COMPLETE_private
            "team" -> R.string.NOTIFICATION_TASK_COMPLETE_team
            "store" -> R.string.NOTIFICATION_TASK_COMPLETE_store
            "division" -> R.string.NOTIFICATION_TASK_COMPLETE_division
            "business_unit" -> R.string.NOTIFICATION_TASK_COMPLETE_business_unit
            "department" -> R.string.NOTIFICATION_TASK_COMPLETE_department
            "location" -> R.string.NOTIFICATION_TASK_COMPLETE_location
            else -> R.string.NOTIFICATION_TASK_COMPLETE_group
        }
    }
}
