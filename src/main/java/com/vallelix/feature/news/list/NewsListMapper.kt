/*
 * Turns domain news items into list rows, newest first: NewsListMapper sorts by creation date,
 * then builds each row's subtitle from the author name and a relative time, and derives the unread
 * and needs-acknowledgement flags. It reads string resources through the injected Context.
 */
package com.vallelix.feature.news.list

import android.content.Context
import android.text.format.DateUtils
import com.vallelix.module.data.model.domain.NewsModel
import javax.inject.Inject
import nl.vallelix.mytao.R

/** One row of the news list. */
data class NewsListItemUiModel(
    val eid: String,
    val title: String,
    val subtitle: String,
    val isUnread: Boolean,
    val needsAcknowledgement: Boolean,
)

class NewsListMapper @Inject constructor(private val context: Context) {

    /**
     * Sorting happens on every call, so callers may pass items in any order. The relative time
     * (for example "5 minutes ago") is measured against the clock at mapping time. A row needs
     * acknowledgement only when the item is acknowledgeable and the user hasn't acknowledged it
     * yet.
     */
    fun map(news: List<NewsModel>): List<NewsListItemUiModel> = news
        .sortedByDescending { it.createdDate }
        .map { item ->
            NewsListItemUiModel(
                eid = item.eid,
                title = item.title,
                subtitle = context.getString(
                    R.string.NEWS_LIST_SUBTITLE,
                    item.authorName,
                    DateUtils.getRelativeTimeSpanString(item.createdDate.time)
                ),
                isUnread = !item.isRead(),
                needsAcknowledgement = item.isAcknowledgeable && !item.isAcknowledgedByUser,
            )
        }
}
