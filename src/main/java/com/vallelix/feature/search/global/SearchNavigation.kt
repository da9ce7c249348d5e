/*
 * Lists every destination a search tap can lead to, each holding just the ids, URLs or names
 * needed to open it. The drill-down turns taps into these values, and SearchNavigationHandler
 * starts the screen for each.
 */
package com.vallelix.feature.search.global

import java.net.URL

/** Where a tap in the search screens leads; [SearchNavigationHandler] starts the screen. */
sealed class SearchNavigation {
    data class User(val userEid: String) : SearchNavigation()
    data class Update(val messageEid: String) : SearchNavigation()
    data class News(val messageEid: String) : SearchNavigation()
    data class Poll(val messageEid: String) : SearchNavigation()
    data class Event(val messageEid: String) : SearchNavigation()
    data class Conversation(val conversationEid: String) : SearchNavigation()
    data class Group(val eid: String) : SearchNavigation()
    data class Feedback(val url: URL) : SearchNavigation()
    /**
     * Opens the drill-down for one category. The query may be null.
     */
    data class AllResults(val type: SearchItemUiModel.SearchItemType, val query: String?) : SearchNavigation()
    data class Image(val url: String, val name: String) : SearchNavigation()
    /**
     * hls may be null, while url and name are always given.
     */
    data class Video(val hls: String?, val url: String, val name: String) : SearchNavigation()
}
