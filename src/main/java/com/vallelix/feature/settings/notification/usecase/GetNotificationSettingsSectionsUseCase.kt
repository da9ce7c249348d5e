/*
 * Builds the notification settings sections for a given settings screen, recomputing them each
 * time the combined feature toggles emit. Each toggle emission goes through a when over the
 * screen. Fixed lists are wrapped by mapToSettings with no localized group type. The updates
 * screen instead delegates to getUpdatesSections, which looks up the network and attaches a
 * localized group type to each section.
 */
package com.vallelix.feature.settings.notification.usecase

import javax.inject.Inject
import com.vallelix.feature.settings.notification.NotificationSection
import com.vallelix.feature.settings.notification.NotificationSectionModel
import com.vallelix.feature.settings.notification.SettingsScreen
import com.vallelix.feature.settings.notification.SettingsType
import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.domain.GroupType
import com.vallelix.module.data.model.domain.LocalizedGroupType
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.usecase.GetGroupTypesUseCase
import com.vallelix.usecase.GetNetworkUseCase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetNotificationSettingsSectionsUseCase @Inject constructor(
    private val getNetworkUseCase: GetNetworkUseCase,
    private val getGroupTypesUseCase: GetGroupTypesUseCase,
    private val featureToggleRepository: FeatureToggleRepositoryCo,
) {

    /**
     * Section order follows insertion order in each list. The conversation, network and task
     * screens emit an empty list on every toggle change.
     */
    fun execute(
        screen: SettingsScreen,
        networkEid: String,
        type: SettingsType?,
    ): Flow<List<NotificationSectionModel>> = featureToggleRepository.observeCombinedToggles()
        .map { featureToggles ->
            val shouldDisplayTasksInPushNotifications = featureToggles.taskManagement
            val shouldDisplayTasksInEmailNotifications = featureToggles.emailNotificationOnTaskCompletion

            when (screen) {
                SettingsScreen.UPDATES -> getUpdatesSections(networkEid, type)
                SettingsScreen.CONVERSATION -> emptyList()
                SettingsScreen.EMAIL -> buildList {
                    add(NotificationSection.UPDATES)
                    add(NotificationSection.CONVERSATIONS)
                    add(NotificationSection.NETWORK)
                    // For example, with this toggle off the email screen emits UPDATES,
                    // CONVERSATIONS and NETWORK; with it on, TASKS_EMAIL follows as a fourth
                    // section.
                    if (shouldDisplayTasksInEmailNotifications) add(NotificationSection.TASKS_EMAIL)
                }.mapToSettings()

                SettingsScreen.PUSH_NOTIFICATIONS -> buildList {
                    add(NotificationSection.UPDATES)
                    add(NotificationSection.CONVERSATIONS)
                    add(NotificationSection.NETWORK)
                    if (shouldDisplayTasksInPushNotifications) add(NotificationSection.TASKS_PUSH_NOTIFICATIONS)
                }.mapToSettings()

                SettingsScreen.TASKS_PUSH_NOTIFICATIONS, SettingsScreen.TASKS_EMAIL -> emptyList()
                SettingsScreen.NOTIFICATIONS -> listOf(
                    NotificationSection.PUSH_NOTIFICATIONS,
                    NotificationSection.EMAIL_NOTIFICATIONS,
                    NotificationSection.DND,
                ).mapToSettings()
                SettingsScreen.NETWORK -> emptyList()
            }
        }

    /**
     * Only the NOTIFICATION type produces sections, so the updates screen shows nothing for a null
     * or EMAIL type.
     */
    private fun getUpdatesSections(networkEid: String, type: SettingsType?): List<NotificationSectionModel> = when (type) {
        null -> emptyList()
        SettingsType.EMAIL -> {
            emptyList()
        }

        SettingsType.NOTIFICATION -> {
            // This lookup runs inside the toggle map, so it repeats on every emission. A null
            // network falls to the non-enterprise branch and gets only GROUPS.
            val network = getNetworkUseCase.getNetwork(networkEid)
            // Enterprise networks also get business unit and department sections
            val sections = if (network?.subscriptionType == NetworkResponse.Subscription.Type.ENTERPRISE) {
                listOf(NotificationSection.BUSINESS_UNITS, NotificationSection.DEPARTMENTS, NotificationSection.GROUPS)
            } else {
                listOf(NotificationSection.GROUPS)
            }
            sections.map { section ->
                NotificationSectionModel(
                    section,
                    getLocalizedGroupType(section, networkEid),
                )
            }
        }
    }

    private fun getLocalizedGroupType(
        section: NotificationSection,
        networkEid: String,
    ): LocalizedGroupType? {
        // Only DEPARTMENTS and BUSINESS_UNITS map to a group type key. GROUPS passes a null key,
        // and whatever getGroupTypeName returns for it still goes to parse.
        val groupType: String? = when (section) {
            NotificationSection.DEPARTMENTS -> GroupType.DEPARTMENT.type
            NotificationSection.BUSINESS_UNITS -> GroupType.BUSINESS_UNIT.type
            else -> null
        }
        return LocalizedGroupType.parse(getGroupTypesUseCase.getGroupTypeName(networkEid, groupType))
    }

    private fun List<NotificationSection>.mapToSettings(): List<NotificationSectionModel> = map {
        NotificationSectionModel(it, null)
    }
}
