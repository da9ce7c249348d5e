/*
 * Fetches suggestions for a query from the search service and maps each to a suggestion model. The
 * result is stored in the repository under that query, and observers of the query pick it up. The
 * server's description field is read differently per suggestion type. Group suggestions also ask
 * the group types use case for the network's label of organizational types.
 */
package com.vallelix.usecase.search

import com.vallelix.api.webservice.SearchService
import com.vallelix.module.data.model.api.response.SuggestionsResponse.Suggestion
import com.vallelix.module.data.model.api.response.SuggestionsResponse.Suggestion.SuggestionType
import com.vallelix.module.data.model.domain.GroupType
import com.vallelix.module.data.model.domain.LocalizedGroupType
import com.vallelix.storage.repository.search.SearchSuggestionsRepository
import com.vallelix.usecase.GetGroupTypesUseCase
import com.vallelix.usecase.model.GenericGroup
import com.vallelix.usecase.model.SuggestionModel
import java.time.OffsetDateTime
import java.util.Date
import javax.inject.Inject

/**
 * The five kinds handled in toModel, sent as one comma-separated type parameter.
 */
private const val SUGGESTION_TYPES = "news_item,group,user,event,poll"

/** Loads the suggestions for a query and stores them for the screens that observe that query. */
class GetSuggestionsUseCase @Inject constructor(
    private val searchService: SearchService,
    private val searchSuggestionsRepository: SearchSuggestionsRepository,
    private val getGroupTypesUseCase: GetGroupTypesUseCase
) {
    suspend fun execute(networkEid: String, query: String?) {
        // A null or blank query makes no request and stores an empty list. A null query is stored
        // under the empty string.
        if (query.isNullOrBlank()) {
            searchSuggestionsRepository.saveSuggestionModels(query.orEmpty(), emptyList())
            return
        }
        val response = searchService.getSuggestions(networkEid = networkEid, query = query, type = SUGGESTION_TYPES)
        // Suggestions of unknown type map to null, and mapNotNull drops them.
        searchSuggestionsRepository.saveSuggestionModels(query, response.suggestions.mapNotNull { it.toModel(networkEid) })
    }

    /**
     * The description holds a date for news and events, a group type for groups, and a job title
     * for users. Polls ignore it.
     */
    private fun Suggestion.toModel(networkEid: String): SuggestionModel? = when (type) {
        SuggestionType.NEWS_ITEM -> SuggestionModel.NewsSuggestionModel(eid, text, description.toDate())
        SuggestionType.GROUP -> SuggestionModel.GroupSuggestionModel(eid, text, description.toGroup(networkEid))
        SuggestionType.USER -> SuggestionModel.UserSuggestionModel(eid, text, description)
        SuggestionType.EVENT -> SuggestionModel.EventSuggestionModel(eid, text, description.toDate())
        SuggestionType.POLL -> SuggestionModel.PollSuggestionModel(eid, text)
        null -> null
    }

    /**
     * Parses text with an offset, such as the ISO offset date-time form. Text without an offset,
     * or any other unparsable text, gives null instead of failing the whole list.
     */
    private fun String?.toDate(): Date? =
        this?.let { runCatching { Date.from(OffsetDateTime.parse(it).toInstant()) }.getOrNull() }

    // The description of a group suggestion is its group type
    private fun String?.toGroup(networkEid: String): GenericGroup? {
        // GroupType.parse decides the type from the description; an UNKNOWN type gives no group.
        val type = GroupType.parse(this)
        return when (type) {
            GroupType.UNKNOWN -> null
            // Organizational types need the network's localized label. If that label cannot be
            // parsed, the suggestion keeps its text but has a null group.
            GroupType.ORGANIZATION, GroupType.BUSINESS_UNIT, GroupType.LOCAL_DEPARTMENT, GroupType.DEPARTMENT ->
                LocalizedGroupType.parse(getGroupTypesUseCase.getGroupTypeName(networkEid, type.type))
                    ?.let { GenericGroup.Organizational(type, it) }
            else -> GenericGroup.Basic(type)
        }
    }
}
