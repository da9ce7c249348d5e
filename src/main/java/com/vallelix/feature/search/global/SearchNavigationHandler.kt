/*
 * Turns a search navigation value into an Android intent and starts that screen on the caller's
 * context. handleNavigation branches on the subtype of SearchNavigation and hands it to one
 * private helper per case. Each helper builds its intent through the target activity's own factory
 * and then calls context.startActivity. The user, update, news, poll, event, conversation and
 * group targets also receive the networkEid, while feedback, all results, image and video use only
 * their own fields. The analytics wrapper is the only held state, and only the all-results path
 * uses it.
 */
package com.vallelix.feature.search.global

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.vallelix.feature.event.detail.EventDetailActivity
import com.vallelix.feature.file.detail.FullscreenImageActivity
import com.vallelix.feature.news.detail.NewsDetailActivity
import com.vallelix.feature.poll.PollDetailActivity
import com.vallelix.feature.user.profile.UserActivity
import com.vallelix.ui.activities.ConversationActivity
import com.vallelix.ui.activities.GroupActivity
import com.vallelix.ui.activities.UpdateDetailActivity
import com.vallelix.ui.activities.VideoActivity
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import com.vallelix.util.Logger

/**
 * Starts the screen that belongs to a search navigation target.
 */
class SearchNavigationHandler(private val analyticsWrapper: AnalyticsWrapper) {

    /**
     * Every branch starts its screen through the given context, so that context must be able to
     * start activities. The networkEid is ignored by the branches that do not need it.
     */
    fun handleNavigation(navigation: SearchNavigation?, networkEid: String, context: Context) {
        when (navigation) {
            is SearchNavigation.User -> navigateToUserDetailActivity(navigation, networkEid, context)
            is SearchNavigation.Update -> navigateToUpdateDetailActivity(navigation, networkEid, context)
            is SearchNavigation.News -> navigateToNewsDetailActivity(navigation, networkEid, context)
            is SearchNavigation.Poll -> navigateToPollDetailActivity(navigation, networkEid, context)
            is SearchNavigation.Event -> navigateToEventDetailActivity(navigation, networkEid, context)
            is SearchNavigation.Conversation -> navigateToConversationActivity(navigation, networkEid, context)
            is SearchNavigation.Group -> navigateToGroupActivity(navigation, networkEid, context)
            is SearchNavigation.Feedback -> openFeedbackUrl(navigation, context)
            is SearchNavigation.AllResults -> navigateToAllResults(navigation, context)
            is SearchNavigation.Image -> navigateToFullScreenImageActivity(navigation, context)
            is SearchNavigation.Video -> navigateToVideoActivity(navigation, context)
            // A null navigation opens nothing and throws nothing; it only reports a warning,
            // tagged with this class's simple name.
            null -> { Logger.reportWarning(SearchNavigationHandler::class.java.simpleName, "navigation is null") }
        }
    }

    /**
     * The feedback url is turned into text, parsed into a Uri and opened with ACTION_VIEW, so
     * whichever installed app handles that URI shows it. If no app can handle it, startActivity
     * throws ActivityNotFoundException, which is not caught here.
     */
    private fun openFeedbackUrl(feedback: SearchNavigation.Feedback, context: Context) {
        val url = feedback.url.toString()
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        context.startActivity(intent)
    }

    private fun navigateToGroupActivity(group: SearchNavigation.Group, networkEid: String, context: Context) {
        val intent = GroupActivity.getStartIntent(context, networkEid, group.eid)
        context.startActivity(intent)
    }

    private fun navigateToVideoActivity(video: SearchNavigation.Video, context: Context) {
        // Both the hls and the plain url are passed along with the name, and VideoActivity chooses
        // between them.
        val intent = VideoActivity.getStartIntent(context, video.hls, video.url, video.name)
        context.startActivity(intent)
    }

    private fun navigateToFullScreenImageActivity(image: SearchNavigation.Image, context: Context) {
        val intent = FullscreenImageActivity.getStartIntent(context, image.url, image.name)
        context.startActivity(intent)
    }

    /**
     * The analytics event is logged before the screen starts, so it is recorded even if the start
     * then fails.
     */
    private fun navigateToAllResults(results: SearchNavigation.AllResults, context: Context) {
        analyticsWrapper.logEvent(
            Event.SimpleEvent("View all results", mapOf("Category type" to results.type.toOriginalName()))
        )
        // The detail screen gets the category type and the query, so it can list every result of
        // that one category.
        val intent = GlobalSearchDetailActivity.getIntent(
            context,
            results.type,
            results.query
        )
        context.startActivity(intent)
    }

    private fun navigateToConversationActivity(conversation: SearchNavigation.Conversation, networkEid: String, context: Context) {
        val intent = ConversationActivity.getStartIntent(context, networkEid, conversation.conversationEid)
        context.startActivity(intent)
    }

    private fun navigateToEventDetailActivity(event: SearchNavigation.Event, networkEid: String, context: Context) {
        // Event, poll, news and update details all receive the message eid with the same trailing
        // false argument.
        val intent = EventDetailActivity.getIntent(context, networkEid, event.messageEid, false)
        context.startActivity(intent)
    }

    private fun navigateToPollDetailActivity(poll: SearchNavigation.Poll, networkEid: String, context: Context) {
        val intent = PollDetailActivity.getStartIntent(context, networkEid, poll.messageEid, false)
        context.startActivity(intent)
    }

    private fun navigateToNewsDetailActivity(news: SearchNavigation.News, networkEid: String, context: Context) {
        val intent = NewsDetailActivity.getIntent(context, networkEid, news.messageEid, false)
        context.startActivity(intent)
    }

    private fun navigateToUserDetailActivity(user: SearchNavigation.User, networkEid: String, context: Context) {
        val intent = UserActivity.getStartIntent(context, networkEid, user.userEid)
        context.startActivity(intent)
    }

    private fun navigateToUpdateDetailActivity(update: SearchNavigation.Update, networkEid: String, context: Context) {
        val intent = UpdateDetailActivity.getStartIntent(context, networkEid, update.messageEid, false)
        context.startActivity(intent)
    }
}
