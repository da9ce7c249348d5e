/*
 * Requests a page of news items and forwards the results to a Listener. Cache results and fresh
 * results stay separate, and failures get their own callback. The optional date is first turned
 * into a string with a fixed pattern. The repository callbacks are adapted one-to-one onto this
 * use case's Listener.
 */
package com.vallelix.feature.news.usecase

import javax.inject.Inject
import com.vallelix.module.data.model.domain.HasStatusModel
import com.vallelix.module.data.model.domain.NewsModel
import com.vallelix.storage.repository.message.MessageRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class GetNewsListUseCase @Inject constructor(private val repository: MessageRepository) {
    /**
     * Millisecond precision plus a numeric zone offset, for example 2020-01-02T03:04:05.006+0100.
     * The US locale keeps the digits ASCII. One formatter instance is reused for every call on
     * this use case.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)

    interface Listener {
        fun onSuccess(newsList: List<NewsModel>)

        fun onSuccessFromCache(newsList: List<NewsModel>)

        fun onFailure(throwable: Throwable)
    }

    fun getNews(
        networkEid: String,
        date: Date?,
        offset: Int,
        limit: Int,
        unreadOnly: Boolean,
        pinnedOnly: Boolean,
        status: HasStatusModel.Status,
        listener: GetNewsListUseCase.Listener
    ) {
        // With no date, null is passed straight through to the repository.
        val stringDate = if (date != null) dateFormat.format(date) else null

        repository.getNewsList(
            networkEid,
            stringDate,
            offset,
            limit,
            unreadOnly,
            pinnedOnly,
            status,
            object : MessageRepository.NewsMessageCollectionListener {
                // The mutable repository lists are passed to the listener unchanged as read-only
                // List views.
                override fun onSuccess(messages: MutableList<NewsModel>) = listener.onSuccess(messages)

                override fun onSuccessFromCache(messages: MutableList<NewsModel>) = listener.onSuccessFromCache(messages)
            },
            { listener.onFailure(it) }
        )
    }
}
