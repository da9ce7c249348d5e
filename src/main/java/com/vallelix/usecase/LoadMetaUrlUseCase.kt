/*
 * Fetches link metadata for a URL and emits it as one EmbedUrlModel, wrapping the returned embed
 * in a placeholder message so it fits the legacy embed model. The network call runs on the
 * injected IO dispatcher through flowOn.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.MessageService
import com.vallelix.dagger.IoDispatcher
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.domain.EmbedUrlModel
import com.vallelix.module.data.model.domain.LegacyEmbedUrlModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class LoadMetaUrlUseCase(
    private val api: MessageService,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) {

    /**
     * The flow is cold, so the request runs only when collected, once per collector, and any
     * exception from getUrlMetadata reaches the collector.
     */
    fun execute(url: String): Flow<EmbedUrlModel> = flow {
        val embed = api.getUrlMetadata(url)
        emit(LegacyEmbedUrlModel(dummyMessage(embed)))
    }.flowOn(dispatcher)

    // Wraps the embed in a placeholder message carrying only that embed
    private fun dummyMessage(embed: MessageResponse.Embed) = MessageResponse(
        eid = "fake_eid",
        type = "fake_type",
        embeds = listOf(embed),
        messageType = "fake_type",
    )
}
