/*
 * Turns a stream of (message with optional translation, toggles, user) triples into LoadingSucceed
 * results. Each result carries the translation or null, and the user's EID. Triples whose message
 * is not a NewsModel are skipped, and the stream continues.
 */
package com.vallelix.feature.news.detail

import com.gojuno.koptional.Optional
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.NewsModel
import com.vallelix.module.data.model.domain.TranslationModel
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The news item with its translation, the toggles and the active user, as a loaded result. */
internal class NewsInteractorClosure(
    private val flow: Flow<Triple<Pair<MessageModel, Optional<TranslationModel>>, FeatureToggleModel, UserModel>>
) : Flow<NewsItemResult> {
    override suspend fun collect(collector: FlowCollector<NewsItemResult>) {
        flow.collect { (message, toggles, user) ->
            val news = message.first as? NewsModel ?: return@collect
            collector.emit(NewsItemResult.LoadingSucceed(news, message.second.toNullable(), toggles, user.eid))
        }
    }
}
