/*
 * Models a suggestion list whose entries are keyed by the JSON field "EID" and tagged with an
 * optional kind.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

data class SuggestionsResponse(
    val suggestions: List<Suggestion>
) {
    data class Suggestion(
        @SerializedName("EID") val eid: String,
        val text: String?,
        val description: String?,
        val type: SuggestionType?
    ) {
        enum class SuggestionType {
            @SerializedName("news_item") NEWS_ITEM,
            @SerializedName("group") GROUP,
            @SerializedName("user") USER,
            @SerializedName("event") EVENT,
            @SerializedName("poll") POLL
        }
    }
}
