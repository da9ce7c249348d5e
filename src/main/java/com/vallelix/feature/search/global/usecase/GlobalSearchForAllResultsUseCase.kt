/*
 * Runs one page of a global search for a single result type on the IO dispatcher and stores that
 * page in the repository. A blank query skips the network and yields an empty model. Otherwise the
 * query provider supplies the embed, type and allow-list parameters, and the mapper turns the
 * response into a SearchModel. Offset zero replaces the stored results for the type, while later
 * offsets append to them.
 */
package com.vallelix.feature.search.global.usecase

import com.vallelix.api.webservice.SearchService
import com.vallelix.dagger.IoDispatcher
import com.vallelix.storage.repository.search.GlobalSearchAllResultsRepository
import com.vallelix.usecase.model.SearchItemType
import com.vallelix.usecase.model.SearchModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

@Suppress("LongParameterList")
class GlobalSearchForAllResultsUseCase(
    private val searchService: SearchService,
    private val searchAllResultsRepository: GlobalSearchAllResultsRepository,
    private val globalSearchQueryProvider: GlobalSearchQueryProvider,
    private val globalSearchMapper: GlobalSearchMapper,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {
    // Returns true when a full page was loaded, i.e. more results may be available.
    suspend fun executeCo(
        networkEid: String,
        query: String?,
        type: SearchItemType,
        offset: Int = 0,
        count: Int = 20
    ) = withContext(ioDispatcher) {
        val searchModel = if (query.isNullOrBlank()) {
            // With zero hits and an empty list at offset 0, the results stored for the type are
            // cleared, and the call returns false for any count above zero.
            SearchModel(emptyList(), 0, type)
        } else {
            searchService.search(
                networkEid = networkEid,
                query = query,
                limit = count,
                offset = offset,
                embed = globalSearchQueryProvider.provideEmbed(type),
                type = globalSearchQueryProvider.provideType(type),
                allowList = globalSearchQueryProvider.provideAllowList()
            ).run {
                globalSearchMapper.mapToSearchModelByType(
                    type,
                    meta.numberOfHits,
                    embedded
                )
            }
        }

        searchModel!!.let {
            if (offset == 0) {
                searchAllResultsRepository.saveSearchResults(type, it)
            } else {
                searchAllResultsRepository.addSearchResults(type, it)
            }

            // A short page, e.g. 7 results for a count of 20, means the end was reached; exactly
            // 20 means another page may exist.
            it.results.size == count
        }
    }
}
