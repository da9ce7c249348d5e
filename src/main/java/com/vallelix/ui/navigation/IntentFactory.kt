/*
 * Builds the Intent for each in-app destination, keeping no state, so its methods can be called in
 * any order. Detail screens are delegated to each target activity's own static intent builder,
 * with the network eid passed along. List screens go through deepLink instead, which wraps a path
 * in an ACTION_VIEW intent bound to this app's package. compose and editCompose choose the
 * composer from the message type.
 */
package com.vallelix.ui.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.vallelix.feature.compose.message.ComposeMessageActivity
import com.vallelix.feature.compose.news.ComposeNewsActivity
import com.vallelix.feature.compose.poll.ComposePollActivity
import com.vallelix.feature.event.detail.EventDetailActivity
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.feature.news.detail.NewsDetailActivity
import com.vallelix.feature.user.list.UserListActivity
import com.vallelix.feature.user.profile.UserActivity
import com.vallelix.ui.activities.ConversationActivity
import com.vallelix.ui.activities.Extra
import com.vallelix.ui.activities.GroupActivity
import com.vallelix.ui.activities.UpdateDetailActivity

/** The intents of the in-app destinations; lists open through the deep links of the more menu's navigation graph. */
object IntentFactory {
    /**
     * Each deepLink path is appended to this base with no separator added, so a path must not
     * begin with a slash.
     */
    private const val DEEP_LINK_BASE = "navigate://app.example/"

    fun conversation(context: Context, networkEid: String, conversationEid: String): Intent =
        ConversationActivity.getStartIntent(context, networkEid, conversationEid)

    fun event(context: Context, networkEid: String, messageEid: String): Intent =
        EventDetailActivity.getIntent(context, networkEid, messageEid, false)

    fun group(context: Context, networkEid: String, groupEid: String): Intent =
        GroupActivity.getStartIntent(context, networkEid, groupEid)

    fun news(context: Context, networkEid: String, messageEid: String): Intent =
        NewsDetailActivity.getIntent(context, networkEid, messageEid, false)

    fun update(context: Context, networkEid: String, messageEid: String): Intent =
        UpdateDetailActivity.getStartIntent(context, networkEid, messageEid, false)

    fun user(context: Context, networkEid: String, userEid: String): Intent =
        UserActivity.getStartIntent(context, networkEid, userEid)

    fun recipients(context: Context, networkEid: String, messageEid: String): Intent =
        UserListActivity.getRecipientsIntent(context, networkEid, messageEid)

    /**
     * Unlike deepLink, no package is set, so the system may resolve the URL to any app that can
     * view it.
     */
    fun browser(context: Context, url: String): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

    /** The composer of [messageType] for the network, group or user [containerEid]. */
    fun compose(context: Context, networkEid: String, containerEid: String, messageType: MessageModel.Type): Intent = when (messageType) {
        // NEWS and POLL have their own composers; every other type, UPDATE included, goes to the
        // general message composer with the type passed on.
        MessageModel.Type.NEWS -> ComposeNewsActivity.getIntent(context, networkEid, containerEid)
        MessageModel.Type.POLL -> ComposePollActivity.getStartIntent(context, networkEid, containerEid)
        else -> ComposeMessageActivity.getIntent(context, networkEid, containerEid, messageType)
    }

    /** The editor of the message [messageEid]: a poll's own, or the composer for an update or a comment (EditTypeFilter). */
    fun editCompose(context: Context, networkEid: String, messageEid: String, messageType: MessageModel.Type, title: String? = null): Intent? = when (messageType) {
        // Any type other than POLL, UPDATE or COMMENT yields null, so callers must handle having
        // no editor.
        MessageModel.Type.POLL -> ComposePollActivity.getEditIntent(context, networkEid, messageEid)
        // The container argument is null here; the message to edit is named by the MESSAGE_EID
        // extra instead, and TITLE may be null, its default.
        MessageModel.Type.UPDATE, MessageModel.Type.COMMENT ->
            ComposeMessageActivity.getIntent(context, networkEid, null, messageType).putExtra(Extra.MESSAGE_EID, messageEid).putExtra(Extra.TITLE, title)
        else -> null
    }

    /**
     * The root folder is passed as an extra on the deep link intent, not in its path.
     */
    fun fileList(context: Context, rootFolderEid: String): Intent =
        deepLink(context, "files").putExtra("ROOT_FOLDER_EID", rootFolderEid)

    fun eventList(context: Context): Intent = deepLink(context, "events")

    fun groupList(context: Context): Intent = deepLink(context, "groups")

    /**
     * Same path as groupList; the extra alone selects the organization variant of the group list.
     */
    fun organization(context: Context): Intent = deepLink(context, "groups").putExtra("groupListType", "organization")

    fun people(context: Context): Intent = deepLink(context, "people")

    fun tasks(context: Context): Intent = deepLink(context, "tasks")

    /**
     * The eid is URI-encoded so that a "/" or "?" in it can't split the path or start a query;
     * "a/b" becomes "a%2Fb".
     */
    fun page(context: Context, pageEid: String): Intent = deepLink(context, "page/" + Uri.encode(pageEid))

    /**
     * setPackage limits resolution to this app, so no other app that declares the same scheme
     * receives the intent.
     */
    private fun deepLink(context: Context, path: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(DEEP_LINK_BASE + path)).setPackage(context.packageName)
}
