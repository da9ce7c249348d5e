/*
 * Runs one search across every item type for a network and replaces the stored search models with
 * the outcome. Callers read the results from the repository, since nothing is returned.
 */
package com.vallelix.feature.search.global.usecase

import com.vallelix.api.webservice.SearchService
import com.vallelix.storage.repository.search.GlobalSearchRepository
import com.vallelix.usecase.model.SearchItemType
import javax.inject.Inject

/** Searches every category at once (a few hits each) and stores the categories that have hits. */
class GlobalSearchUseCase @Inject constructor(
    private val searchService: SearchService,
    private val searchRepository: GlobalSearchRepository,
    private val searchQueryProvider: GlobalSearchQueryProvider,
    private val globalSearchMapper: GlobalSearchMapper
) {
    suspend fun execute(networkEid: String, query: String?, itemsPerCategory: Int) {
        // A null or blank query stores an empty list, which clears earlier results, and skips the
        // network call.
        if (query.isNullOrBlank()) {
            searchRepository.saveSearchModels(emptyList())
            return
        }
        val response = searchService.search(
            networkEid = networkEid,
            query = query,
            limit = itemsPerCategory,
            embed = searchQueryProvider.provideEmbed(),
            type = searchQueryProvider.provideType(),
            allowList = searchQueryProvider.provideAllowList()
        )
        // Each type is mapped from the same response. Types the mapper returns null for, and types
        // without results, are left out.
        val models = SearchItemType.values().mapNotNull { type ->
            globalSearchMapper.mapToSearchModelByType(type, response.meta.numberOfHits, response.embedded)
        }.filter { it.results.isNotEmpty() }
        searchRepository.saveSearchModels(models)
    }
}
