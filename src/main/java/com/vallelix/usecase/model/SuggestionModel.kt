/*
 * Suggestions offered while a search is typed, with one subtype per kind. Each has an eid and
 * optional text, plus the extra that the server's description gives for that kind: a date, a group
 * or a job title.
 */
package com.vallelix.usecase.model

import java.util.Date

sealed class SuggestionModel {
    abstract val eid: String
    abstract val text: String?

    data class NewsSuggestionModel(override val eid: String, override val text: String?, val date: Date?) : SuggestionModel()
    data class GroupSuggestionModel(override val eid: String, override val text: String?, val group: GenericGroup?) : SuggestionModel()
    data class UserSuggestionModel(override val eid: String, override val text: String?, val jobTitle: String?) : SuggestionModel()
    data class EventSuggestionModel(override val eid: String, override val text: String?, val date: Date?) : SuggestionModel()
    data class PollSuggestionModel(override val eid: String, override val text: String?) : SuggestionModel()
}
