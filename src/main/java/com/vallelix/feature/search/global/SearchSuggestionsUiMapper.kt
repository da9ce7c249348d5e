/*
 * Converts suggestion domain models into SuggestionUiModel rows, and builds the section title and
 * the query header shown around them. mapSuggestion picks a local icon, an item type and a
 * secondary line for each suggestion kind. The secondary line is the elapsed time for news and
 * events, the job title for users and the group kind for groups, and it is always empty for polls.
 * The context supplies the localized strings and dateUtil supplies the elapsed-time text. A
 * missing text or a missing secondary value becomes an empty string, never null.
 */
package com.vallelix.feature.search.global

import android.content.Context
import com.vallelix.module.data.model.domain.LocalizedGroupType
import com.vallelix.usecase.model.GenericGroup
import com.vallelix.usecase.model.SuggestionModel
import com.vallelix.util.DateUtil
import nl.vallelix.mytao.R
import java.util.Locale

class SearchSuggestionsUiMapper(
    private val dateUtil: DateUtil,
    private val context: Context
) {
    fun mapSuggestion(suggestionModel: SuggestionModel): SuggestionUiModel {
        return when (suggestionModel) {
            is SuggestionModel.NewsSuggestionModel -> {
                // The date is converted to epoch milliseconds through toInstant before timeSince
                // formats it. A null date gives an empty secondary line.
                SuggestionUiModel(
                    suggestionModel.eid,
                    SearchItemUiModel.ImageSource.Local(R.drawable.ic_news_rounded),
                    suggestionModel.text ?: "",
                    suggestionModel.date?.let { dateUtil.timeSince(it.toInstant().toEpochMilli()) } ?: "",
                    SearchItemUiModel.SearchItemType.NEWS
                )
            }
            is SuggestionModel.GroupSuggestionModel -> {
                // The secondary text comes from toSecondaryText, which also covers a null group by
                // returning an empty string.
                SuggestionUiModel(
                    suggestionModel.eid,
                    SearchItemUiModel.ImageSource.Local(R.drawable.ic_users_rounded),
                    suggestionModel.text ?: "",
                    suggestionModel.group.toSecondaryText(),
                    SearchItemUiModel.SearchItemType.GROUP
                )
            }
            is SuggestionModel.UserSuggestionModel -> {
                SuggestionUiModel(
                    suggestionModel.eid,
                    SearchItemUiModel.ImageSource.Local(R.drawable.ic_user_rounded),
                    suggestionModel.text ?: "",
                    suggestionModel.jobTitle ?: "",
                    SearchItemUiModel.SearchItemType.USER
                )
            }
            is SuggestionModel.EventSuggestionModel -> {
                // Events format their date the same way as news, so both show time elapsed since
                // that date.
                SuggestionUiModel(
                    suggestionModel.eid,
                    SearchItemUiModel.ImageSource.Local(R.drawable.event_reminder_icon),
                    suggestionModel.text ?: "",
                    suggestionModel.date?.let { dateUtil.timeSince(it.toInstant().toEpochMilli()) } ?: "",
                    SearchItemUiModel.SearchItemType.EVENT
                )
            }
            is SuggestionModel.PollSuggestionModel -> {
                // Polls carry no date or subtitle here, so their secondary line is always empty.
                SuggestionUiModel(
                    suggestionModel.eid,
                    SearchItemUiModel.ImageSource.Local(R.drawable.ic_polls_rounded),
                    suggestionModel.text ?: "",
                    "",
                    SearchItemUiModel.SearchItemType.POLL
                )
            }
        }
    }

    /**
     * The title is uppercased with the device's default locale. It is tagged UNKNOWN because it
     * introduces the suggestions as a whole, not one category.
     */
    fun getSuggestionSection(): SearchTitleSectionUiModel {
        return SearchTitleSectionUiModel(
            context.getString(R.string.SEARCH_SUGGESTION_SECTION).uppercase(Locale.getDefault()),
            SearchItemUiModel.SearchItemType.UNKNOWN
        )
    }

    fun getSuggestionQueryHeader(query: String): SuggestionQueryUiModel {
        // The query is kept raw for later use and also inserted as the format argument of the
        // header string.
        return SuggestionQueryUiModel(query, context.getString(R.string.SEARCH_SUGGESTION_HEADER, query))
    }

    /**
     * A basic group always shows the generic group label. An organizational group shows the label
     * for its typeLabel.
     */
    private fun GenericGroup?.toSecondaryText(): String = when (this) {
        is GenericGroup.Basic -> context.getString(R.string.RECIPIENTPICKER_HEADER_group)
        is GenericGroup.Organizational -> when (this.typeLabel) {
            LocalizedGroupType.BUSINESS_UNIT -> context.getString(R.string.RECIPIENTPICKER_HEADER_business_unit)
            LocalizedGroupType.DEPARTMENT -> context.getString(R.string.RECIPIENTPICKER_HEADER_department)
            // Local departments share the department label, so both types read the same to the
            // user.
            LocalizedGroupType.LOCAL_DEPARTMENT -> context.getString(R.string.RECIPIENTPICKER_HEADER_department)
            LocalizedGroupType.DIVISION -> context.getString(R.string.RECIPIENTPICKER_HEADER_division)
            LocalizedGroupType.LOCATION -> context.getString(R.string.RECIPIENTPICKER_HEADER_location)
            LocalizedGroupType.STORE -> context.getString(R.string.RECIPIENTPICKER_HEADER_store)
            LocalizedGroupType.TEAM -> context.getString(R.string.RECIPIENTPICKER_HEADER_team)
            LocalizedGroupType.REGION -> context.getString(R.string.RECIPIENTPICKER_HEADER_region)
        }
        // A missing group yields an empty secondary line instead of a label.
        null -> ""
    }
}
