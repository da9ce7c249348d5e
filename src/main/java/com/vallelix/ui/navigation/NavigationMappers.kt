/*
 * Converts in two directions: toNavigation turns a parsed UrlType into a NavigateTo target, and
 * toIntent turns a NavigateTo into an Intent built by IntentFactory. The two functions share no
 * state, so either can be called on its own.
 */
package com.vallelix.ui.navigation

import android.content.Context
import android.content.Intent

import com.vallelix.module.data.model.domain.UrlType

/**
 * Picks the factory by the concrete target type. networkEid reaches only the factories that need
 * it; list screens such as people or tasks get just the context.
 */
fun NavigateTo.toIntent(context: Context, networkEid: String): Intent? {
    // Targets without a branch, such as PermissionNeeded, NavigateToUserFailed and
    // NavigateToFileDownload, reach else and return null, so callers must handle a missing intent.
    return when (this) {
        is NavigateToConversation -> IntentFactory.conversation(context, networkEid, conversationEid)
        is NavigateToFileList -> IntentFactory.fileList(context, rootFolderEid)
        is NavigateToEvent -> IntentFactory.event(context, networkEid, messageEid)
        is NavigateToEventList -> IntentFactory.eventList(context)
        is NavigateToGroup -> IntentFactory.group(context, networkEid, groupEid)
        is NavigateToGroupList -> IntentFactory.groupList(context)
        is NavigateToNewsItem -> IntentFactory.news(context, networkEid, messageEid)
        is NavigateToOrganization -> IntentFactory.organization(context)
        is NavigateToPeople -> IntentFactory.people(context)
        is NavigateToUpdate -> IntentFactory.update(context, networkEid, messageEid)
        is NavigateToUser -> IntentFactory.user(context, networkEid, userEid)
        is NavigateToRecipients -> IntentFactory.recipients(context, networkEid, messageEid)
        is NavigateToBrowser -> IntentFactory.browser(context, url)
        is NavigateToTaskList -> IntentFactory.tasks(context)
        is NavigateToPage -> IntentFactory.page(context, pageEid)
        is NavigateToCompose -> IntentFactory.compose(context, networkEid, containerEid, messageType)
        is NavigateToEditCompose -> IntentFactory.editCompose(context, networkEid, messageEid, messageType)
        else -> null
    }
}

/**
 * This when has no else, so adding a UrlType subtype stops compilation until it gets a branch
 * here.
 */
fun UrlType.toNavigation(networkEnabledTabName: String? = null): NavigateTo {
    return when (this) {
        is UrlType.Conversation -> NavigateToConversation(eid)
        is UrlType.File -> NavigateToFileDownload(eid)
        is UrlType.Drive -> if (networkEnabledTabName.isNullOrEmpty())
            // A null or empty tab name sends Drive links to the browser; for example, "" gives
            // NavigateToBrowser(url). Any other value goes to NavigateToFileList.
            NavigateToBrowser(url)
        else
            NavigateToFileList(networkEnabledTabName)
        is UrlType.Event -> NavigateToEvent(eid)
        is UrlType.EventsList -> NavigateToEventList
        is UrlType.Group ->  NavigateToGroup(eid)
        is UrlType.GroupsList -> NavigateToGroupList
        is UrlType.News -> NavigateToNewsItem(eid)
        is UrlType.Organization -> NavigateToOrganization
        is UrlType.People -> NavigateToPeople
        is UrlType.TasksList -> NavigateToTaskList
        is UrlType.Update -> NavigateToUpdate(eid)
        is UrlType.User -> NavigateToUser(eid)
        is UrlType.Web -> NavigateToBrowser(url)
        is UrlType.Page -> NavigateToPage(eid)
    }
}
