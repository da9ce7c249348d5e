/*
 * Caches suggestion lists per query string in a state flow. A save copies the current map, puts
 * the query's list into it and publishes the copy, while observers pick out one query's list on
 * the IO dispatcher.
 */
package com.vallelix.storage.repository.search

import com.vallelix.dagger.IoDispatcher
import com.vallelix.usecase.model.SuggestionModel
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull

class SearchSuggestionsRepository(
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) {
    private val suggestionSubject =
        MutableStateFlow(ConcurrentHashMap<String, List<SuggestionModel>>())

    fun observe(query: String): Flow<List<SuggestionModel>> {
        return suggestionSubject
            .mapNotNull { suggestion -> suggestion[query] }
            .flowOn(dispatcher)
    }

    fun saveSuggestionModels(query: String, models: List<SuggestionModel>) {
        val subjectData = ConcurrentHashMap(suggestionSubject.value).apply {
            put(query, models)
        }
        suggestionSubject.tryEmit(subjectData)
    }
}
