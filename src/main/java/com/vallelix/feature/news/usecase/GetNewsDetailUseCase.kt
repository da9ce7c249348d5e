/*
 * Loads one news item from the message repository, converts it to a NewsModel and passes it to a
 * Listener. It can also mark the item as read. Both public entry points call the private
 * getNewsDetails, which differs only in the markAsRead flag. When marking is requested, it happens
 * after onSuccess and only for FROM_CACHE_FINAL or FROM_SERVICE results. It is also skipped if the
 * model already reports itself as read.
 */
package com.vallelix.feature.news.usecase

import com.vallelix.module.data.model.domain.NewsModel
import com.vallelix.storage.repository.CacheOptions
import com.vallelix.storage.repository.message.MessageRepository
import com.vallelix.usecase.MarkMessageReadUseCase

class GetNewsDetailUseCase @javax.inject.Inject constructor(
    private val repository: MessageRepository,
    private val markMessageReadUseCase: MarkMessageReadUseCase
) {

    /**
     * Generates Java overloads so callers may omit containerEids, which then defaults to an empty
     * set.
     */
    @JvmOverloads
    fun getNewsDetails(
        networkEid: String,
        newsEid: String,
        cacheOptions: CacheOptions,
        listener: GetNewsDetailUseCase.Listener,
        containerEids: Set<String> = setOf()
    ) {
        getNewsDetails(networkEid, newsEid, cacheOptions, false, listener, containerEids)
    }

    fun getNewsDetailsAndRead(networkEid: String, newsEid: String, cacheOptions: CacheOptions, listener: GetNewsDetailUseCase.Listener) {
        // The read variant never takes container ids and always sends an empty set.
        getNewsDetails(networkEid, newsEid, cacheOptions, true, listener, setOf())
    }

    interface Listener {
        fun onSuccess(newsModel: NewsModel, origin: MessageRepository.ResultOrigin)

        fun onFailure(throwable: Throwable)
    }

    private fun getNewsDetails(
        networkEid: String,
        newsEid: String,
        cacheOptions: CacheOptions,
        markAsRead: Boolean,
        listener: GetNewsDetailUseCase.Listener,
        containerEids: Set<String>
    ) {
        repository.getMessageDetails(
            networkEid,
            newsEid,
            containerEids,
            0,
            MessageRepository.MessageEmbedFlag.NEWS,
            cacheOptions,
            { response, origin ->
                val newsModel = NewsModel.fromLegacyMessage(response)

                // The listener receives the model before any mark request, so it sees the read
                // state as loaded.
                listener.onSuccess(newsModel, origin)

                if (markAsRead) {
                    // Only these two origins trigger marking; every other ResultOrigin falls into
                    // the empty branch, so those results are delivered but not marked.
                    when (origin) {
                        MessageRepository.ResultOrigin.FROM_CACHE_FINAL,
                        MessageRepository.ResultOrigin.FROM_SERVICE -> markMessageRead(newsModel, newsEid, networkEid)
                        else -> {}
                    }
                }
            },
            { e -> listener.onFailure(e) }
        )
    }

    private fun markMessageRead(newsModel: NewsModel, newsEid: String, networkEid: String) {
        // No mark request is made for items already read, which avoids a redundant call.
        if (!newsModel.isRead()) {
            markMessageReadUseCase.markRead(networkEid, newsEid)
        }
    }
}
