/*
 * Builds the NavDirections used to leave the blank fragment for each top-level screen, through
 * factory functions on a companion object. Destinations without arguments get an
 * ActionOnlyNavDirections that holds only the action id. Destinations that need arguments get a
 * private data class whose getArguments packs its fields into a Bundle.
 */
package com.vallelix.ui.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import nl.vallelix.mytao.R

/**
 * The private constructor means the class is reached only through its companion factories.
 */
class BlankFragmentDirections private constructor() {
    companion object {
        fun actionToFeaturedScreen(): NavDirections = ActionOnlyNavDirections(R.id.action_to_featuredScreen)

        fun actionToPeopleScreen(): NavDirections = ActionOnlyNavDirections(R.id.action_to_PeopleScreen)

        fun actionToFilesScreen(): NavDirections = ActionOnlyNavDirections(R.id.action_to_filesScreen)
        
        fun actionToEventsScreen(): NavDirections = ActionOnlyNavDirections(R.id.action_to_eventsScreen)

        /**
         * The group list type defaults to "organization", while actionToGroupsScreen defaults it
         * to "basic". Both store the value under the same key and differ only in that value.
         */
        fun actionToOrganizationScreen(
            groupListType: String = "organization"
        ): NavDirections = ActionToOrganizationScreen(groupListType)

        fun actionToGroupsScreen(
            groupListType: String = "basic"
        ): NavDirections = ActionToGroupsScreen(groupListType)

        fun actionToSettingsScreen(): NavDirections = ActionOnlyNavDirections(R.id.action_to_settingsScreen)

        fun actionToAboutScreen(): NavDirections = ActionOnlyNavDirections(R.id.action_to_aboutScreen)

        fun actionToExternalAppScreen(appEid: String): NavDirections = ActionToExternalAppScreen(appEid)

        fun actionToWebViewScreen(url: String, title: String): NavDirections = ActionToWebViewScreen(url, title)
        
        
        fun actionToTasksScreen(): NavDirections = ActionOnlyNavDirections(R.id.action_to_tasksScreen)

        fun actionToJourneyOverviewScreen(): NavDirections = ActionOnlyNavDirections(R.id.action_to_journeyOverviewScreen)
    }

    /**
     * Callers only ever see this class as the NavDirections returned by
     * actionToOrganizationScreen, and data-class equality follows groupListType.
     */
    private data class ActionToOrganizationScreen(
        val groupListType: String = "organization"
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_organizationScreen

        /**
         * A new Bundle is built on every call, so changing a returned Bundle does not affect later
         * calls.
         */
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("@string/NAV_ARG_GROUP_LIST_TYPE", this.groupListType)
                return result
            }
    }

    private data class ActionToGroupsScreen(
        val groupListType: String = "basic"
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_groupsScreen

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("@string/NAV_ARG_GROUP_LIST_TYPE", this.groupListType)
                return result
            }
    }

    /**
     * Carries a single appEid string, stored in the Bundle under the key "appEid".
     */
    private data class ActionToExternalAppScreen(val appEid: String) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_externalAppScreen

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("appEid", this.appEid)
                return result
            }
    }

    /**
     * Both url and title are non-null Strings, so Kotlin callers always put two non-null string
     * arguments into the Bundle.
     */
    private data class ActionToWebViewScreen(val url: String, val title: String) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_webViewScreen

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("url", this.url)
                result.putString("title", this.title)
                return result
            }
    }
}
