/*
 * Turns (message, toggles, user) triples into LoadingSucceed results without a translation,
 * dropping triples whose message is not a NewsModel. Errors from the source flow reach the
 * collector unchanged.
 */
package com.vallelix.feature.news.detail

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.NewsModel
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The stored news item, the toggles and the active user, as a loaded result. */
internal class NewsInteractorClosure2(
    private val flow: Flow<Triple<MessageModel, FeatureToggleModel, UserModel>>
) : Flow<NewsItemResult> {
    override suspend fun collect(collector: FlowCollector<NewsItemResult>) {
        flow.collect { (message, toggles, user) ->
            if (message is NewsModel) collector.emit(NewsItemResult.LoadingSucceed(message, null, toggles, user.eid))
        }
    }
}
