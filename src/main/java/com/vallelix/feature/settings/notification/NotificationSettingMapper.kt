/*
 * Maps notification settings data to the strings and UI models of the notification settings
 * screens, resolving string resources through the injected context. Screens and sections get fixed
 * titles, and privacy levels from the device response are translated to the app's own levels.
 * Section titles use the network's own group type name when one is given. The when expressions
 * over enums have no else branch, so a new enum entry fails to compile until it is mapped here.
 */
package com.vallelix.feature.settings.notification

import android.content.Context
import com.vallelix.module.data.model.api.response.DeviceResponse
import com.vallelix.module.data.model.domain.LocalizedGroupType
import com.vallelix.module.data.model.domain.NotificationItem
import com.vallelix.module.data.model.domain.NotificationModel
import com.vallelix.usecase.model.notification.NotificationSettings
import nl.vallelix.mytao.R
import javax.inject.Inject

/** Turns notification settings into the rows and the title of a notification settings screen. */
class NotificationSettingMapper @Inject constructor(private val context: Context) {

    /**
     * Both task screens, push and email, share one title.
     */
    fun mapScreenToTitle(screen: SettingsScreen): String = context.getString(
        when (screen) {
            SettingsScreen.UPDATES -> R.string.NOTIFICATION_SETTINGS_UPDATES
            SettingsScreen.CONVERSATION -> R.string.NOTIFICATION_SETTINGS_CONVERSATIONS
            SettingsScreen.NETWORK -> R.string.NOTIFICATION_SETTINGS_NETWORK
            SettingsScreen.PUSH_NOTIFICATIONS -> R.string.NOTIFICATION_SETTINGS_PUSH
            SettingsScreen.NOTIFICATIONS -> R.string.SETTINGS_NOTIFICATIONS
            SettingsScreen.EMAIL -> R.string.NOTIFICATION_SETTINGS_EMAIL
            SettingsScreen.TASKS_PUSH_NOTIFICATIONS, SettingsScreen.TASKS_EMAIL -> R.string.NOTIFICATION_SETTINGS_TASKS
        }
    )

    /**
     * Higher device privacy shows less: LOW maps to SHOW_ALL, MEDIUM to SHOW_AUTHOR and HIGH to
     * SHOW_NOTHING, and the model's title is the resolved string of that level.
     */
    fun mapPrivacyLevel(level: DeviceResponse.PrivacyLevel): NotificationSettingUiModel {
        val privacyLevel = when (level) {
            DeviceResponse.PrivacyLevel.LOW -> NotificationSettings.PrivacyLevel.SHOW_ALL
            DeviceResponse.PrivacyLevel.MEDIUM -> NotificationSettings.PrivacyLevel.SHOW_AUTHOR
            DeviceResponse.PrivacyLevel.HIGH -> NotificationSettings.PrivacyLevel.SHOW_NOTHING
        }
        return NotificationSettingUiModel.PrivacyLevel(privacyLevel, context.getString(privacyLevelTitle(privacyLevel)))
    }

    /**
     * Returns a string resource id; mapPrivacyLevel resolves it with the context.
     */
    fun privacyLevelTitle(level: NotificationSettings.PrivacyLevel): Int = when (level) {
        NotificationSettings.PrivacyLevel.SHOW_ALL -> R.string.NOTIFICATION_SETTINGS_PRIVACY_SHOW_ALL
        NotificationSettings.PrivacyLevel.SHOW_AUTHOR -> R.string.NOTIFICATION_SETTINGS_PRIVACY_SHOW_AUTHOR
        NotificationSettings.PrivacyLevel.SHOW_NOTHING -> R.string.NOTIFICATION_SETTINGS_PRIVACY_SHOW_NOTHING
    }

    /**
     * The toggle carries the item, its resolved title and its enabled flag unchanged.
     */
    fun mapNotificationModel(model: NotificationModel): NotificationSettingUiModel =
        NotificationSettingUiModel.Toggle(model.notificationItem, context.getString(itemTitle(model.notificationItem)), model.enabled)

    fun mapNotificationSection(section: NotificationSection, localizedGroupType: LocalizedGroupType?): NotificationSettingUiModel {
        val title = when (section) {
            NotificationSection.PUSH_NOTIFICATIONS -> R.string.NOTIFICATION_SETTINGS_PUSH
            NotificationSection.EMAIL_NOTIFICATIONS -> R.string.NOTIFICATION_SETTINGS_EMAIL
            NotificationSection.DND -> R.string.SETTINGS_DND
            NotificationSection.UPDATES -> R.string.NOTIFICATION_SETTINGS_UPDATES
            NotificationSection.CONVERSATIONS -> R.string.NOTIFICATION_SETTINGS_CONVERSATIONS
            NotificationSection.NETWORK -> R.string.NOTIFICATION_SETTINGS_NETWORK
            NotificationSection.TASKS_PUSH_NOTIFICATIONS, NotificationSection.TASKS_EMAIL -> R.string.NOTIFICATION_SETTINGS_TASKS
            NotificationSection.GROUPS -> R.string.NOTIFICATION_SETTINGS_GROUPS
            NotificationSection.BUSINESS_UNITS -> R.string.NOTIFICATION_SETTINGS_BUSINESS_UNITS
            NotificationSection.DEPARTMENTS -> R.string.NOTIFICATION_SETTINGS_DEPARTMENTS
        }
        // Any non-null group type overrides the section's own title, whatever the section, so type
        // "business_unit" gives "Business unit".
        return NotificationSettingUiModel.Section(section, localizedGroupType?.let(::groupTypeName) ?: context.getString(title))
    }

    /** Title of a group notification settings screen: the network's name of the group type, or "Groups". */
    fun mapGroupsTitle(localizedGroupType: LocalizedGroupType?): String =
        localizedGroupType?.let(::groupTypeName) ?: context.getString(R.string.NOTIFICATION_SETTINGS_GROUPS)

    /**
     * The group title is lowercased before it goes into the format string, so "Project team" is
     * inserted as "project team".
     */
    fun mapAllGroupsText(localizedGroupType: LocalizedGroupType?): String =
        context.getString(R.string.NOTIFICATION_SETTINGS_ALL_GROUPS, mapGroupsTitle(localizedGroupType).lowercase())

    /**
     * Replaces every underscore with a space and uppercases only the first character, leaving the
     * rest as it is, so "it_DEPT" gives "It DEPT".
     */
    private fun groupTypeName(type: LocalizedGroupType) = type.type.replace('_', ' ').replaceFirstChar { it.uppercase() }

    private fun itemTitle(item: NotificationItem): Int = when (item) {
        NotificationItem.NEW_UPDATE_ON_PROFILE -> R.string.NOTIFICATION_SETTINGS_NEW_UPDATE_ON_PROFILE
        NotificationItem.NEW_UPDATE_ON_TIMELINE -> R.string.NOTIFICATION_SETTINGS_NEW_UPDATE_ON_TIMELINE
        NotificationItem.NEW_COMMENT_ON_UPDATE -> R.string.NOTIFICATION_SETTINGS_NEW_COMMENT_ON_UPDATE
        NotificationItem.NEW_COMMENT_ON_COMMENT -> R.string.NOTIFICATION_SETTINGS_NEW_COMMENT_ON_COMMENT
        NotificationItem.NEW_PRIVATE_MESSAGE -> R.string.NOTIFICATION_SETTINGS_NEW_PRIVATE_MESSAGE
        NotificationItem.MENTION -> R.string.NOTIFICATION_SETTINGS_MENTION
        NotificationItem.NEW_NEWS_ON_NETWORK -> R.string.NOTIFICATION_SETTINGS_NEW_NEWS_ON_NETWORK
        NotificationItem.NEW_INVITATION_FOR_GROUP -> R.string.NOTIFICATION_SETTINGS_NEW_INVITATION_FOR_GROUP
        NotificationItem.APPROVAL_OR_DENIAL_OF_GROUP_MEMBERSHIP_REQUEST -> R.string.NOTIFICATION_SETTINGS_GROUP_MEMBERSHIP_REQUEST_ANSWERED
        NotificationItem.ADDED_TO_OR_REMOVED_FROM_GROUP -> R.string.NOTIFICATION_SETTINGS_ADDED_TO_OR_REMOVED_FROM_GROUP
        NotificationItem.REQUEST_TO_JOIN_GROUP_I_MANAGE -> R.string.NOTIFICATION_SETTINGS_REQUEST_TO_JOIN_GROUP_I_MANAGE
        NotificationItem.INVITATION_OR_CHANGES_ON_EVENT -> R.string.NOTIFICATION_SETTINGS_INVITATION_OR_CHANGES_ON_EVENT
        NotificationItem.POLL_CHANGES -> R.string.NOTIFICATION_SETTINGS_POLL_CHANGES
        NotificationItem.NEW_TASK_ASSIGNED -> R.string.NOTIFICATION_SETTINGS_NEW_TASK_ASSIGNED
        NotificationItem.TASK_IS_COMPLETED -> R.string.NOTIFICATION_SETTINGS_TASK_IS_COMPLETED
        NotificationItem.TASK_OVERDUE -> R.string.NOTIFICATION_SETTINGS_TASK_OVERDUE
        NotificationItem.TASK_OVERDUE_REMINDER -> R.string.NOTIFICATION_SETTINGS_TASK_OVERDUE_REMINDER
    }
}
