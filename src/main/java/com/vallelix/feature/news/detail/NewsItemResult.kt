/*
 * Defines the closed set of results a news item load can report: start and finish markers, a
 * failure carrying its throwable, and a success carrying the loaded data.
 */
package com.vallelix.feature.news.detail

import com.vallelix.module.data.model.domain.NewsModel
import com.vallelix.module.data.model.domain.TranslationModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import com.vallelix.viewmodel.rx.Result

sealed class NewsItemResult : Result {
    object LoadingStarted : NewsItemResult()
    object LoadingFinished : NewsItemResult()
    data class LoadingFailed(val throwable: Throwable) : NewsItemResult()
    /**
     * Only translation has a default of null, so a success can be built without one; the news
     * item, feature toggle and active user id must always be given.
     */
    data class LoadingSucceed(
        val newsItem: NewsModel,
        val translation: TranslationModel? = null,
        val featureToggle: FeatureToggleModel,
        val activeUserEid: String,
    ) : NewsItemResult()
}
