/*
 * Maps search results into list rows. The overview list gets, per category with hits, a header, up
 * to itemsPerCategory rows and a "show all" row when the server has more. The drill-down gets
 * every row of one category. Filter pills and section titles share sectionTitle. For business
 * units and departments, sectionTitle prefers a label from the network's group type, looked up as
 * a string resource by name.
 */
package com.vallelix.feature.search.global

import android.content.Context
import com.vallelix.usecase.model.FilterModel
import com.vallelix.usecase.model.GenericGroup
import com.vallelix.usecase.model.SearchBusinessUnitModel
import com.vallelix.usecase.model.SearchCommentModel
import com.vallelix.usecase.model.SearchConversationModel
import com.vallelix.usecase.model.SearchDepartmentModel
import com.vallelix.usecase.model.SearchDocumentModel
import com.vallelix.usecase.model.SearchEventModel
import com.vallelix.usecase.model.SearchGroupModel
import com.vallelix.usecase.model.SearchImageModel
import com.vallelix.usecase.model.SearchItemType
import com.vallelix.usecase.model.SearchModel
import com.vallelix.usecase.model.SearchModelData
import com.vallelix.usecase.model.SearchNewsModel
import com.vallelix.usecase.model.SearchPollModel
import com.vallelix.usecase.model.SearchUpdateModel
import com.vallelix.usecase.model.SearchUserModel
import com.vallelix.usecase.model.SearchVideoModel
import com.vallelix.util.DateUtil
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import nl.vallelix.mytao.R

/** Turns search models into the rows of the results and drill-down lists. */
class GlobalSearchUiMapper @Inject constructor(private val context: Context, private val dateUtil: DateUtil) {

    /** A titled section per category with its first hits, and a "show all" row when the server has more. */
    fun mapSearchModels(models: List<SearchModel>, itemsPerCategory: Int, businessUnit: GenericGroup?, department: GenericGroup?): List<SearchUiModel> =
        models.filter { it.results.isNotEmpty() }.flatMap { model ->
            val type = model.searchItemType.toUiModel()
            // The header is the section title in upper case with the server's total hit count,
            // e.g. "USERS (42)".
            val section = SearchTitleSectionUiModel(
                sectionTitle(type, businessUnit, department).uppercase(Locale.getDefault()) + " (${model.numberOfHits})", type
            )
            // The cap is applied before mapping, so hits of unmapped kinds still use a slot. A
            // category may show fewer rows than itemsPerCategory.
            val rows = model.results.take(itemsPerCategory).mapNotNull { mapItem(it) }
            // Uses the server total, not the rows shown. With 3 per category and 7 hits, this
            // gives 3 rows and a "show all" row for 7.
            val showAll = if (model.numberOfHits > itemsPerCategory) {
                listOf(SearchShowAllSectionUiModel(context.getString(R.string.SEARCH_SHOW_ALL, model.numberOfHits), type))
            } else emptyList()
            listOf(section) + rows + showAll
        }

    /**
     * Maps every hit of one category. Hits that mapItem does not handle are dropped.
     */
    fun mapItems(model: SearchModel): List<SearchItemUiModel> = model.results.mapNotNull { mapItem(it) }

    fun mapFilters(filters: List<FilterModel>, businessUnit: GenericGroup?, department: GenericGroup?): List<FilterPillUiModel> =
        filters.map { filter ->
            val type = filter.type?.toUiModel()
            // A filter with no type is the "all" pill. Typed filters use the same title as their
            // section.
            FilterPillUiModel(type?.let { sectionTitle(it, businessUnit, department) } ?: context.getString(R.string.SEARCH_FILTER_ALL), type)
        }

    fun sectionTitle(type: SearchItemUiModel.SearchItemType, businessUnit: GenericGroup?, department: GenericGroup?): String = when (type) {
        SearchItemUiModel.SearchItemType.USER -> context.getString(R.string.SEARCH_SECTION_USERS)
        SearchItemUiModel.SearchItemType.GROUP -> context.getString(R.string.SEARCH_SECTION_GROUPS)
        // The group's own type label wins. Without one, or without a matching resource, the
        // generic header is used.
        SearchItemUiModel.SearchItemType.BUSINESS_UNIT -> businessUnit.label() ?: context.getString(R.string.RECIPIENTPICKER_HEADER_business_unit)
        SearchItemUiModel.SearchItemType.DEPARTMENT -> department.label() ?: context.getString(R.string.RECIPIENTPICKER_HEADER_department)
        SearchItemUiModel.SearchItemType.UPDATE -> context.getString(R.string.SEARCH_SECTION_UPDATES)
        SearchItemUiModel.SearchItemType.NEWS -> context.getString(R.string.SEARCH_SECTION_NEWS)
        SearchItemUiModel.SearchItemType.POLL -> context.getString(R.string.SEARCH_SECTION_POLLS)
        SearchItemUiModel.SearchItemType.EVENT -> context.getString(R.string.SEARCH_SECTION_EVENTS)
        SearchItemUiModel.SearchItemType.COMMENT -> context.getString(R.string.SEARCH_SECTION_COMMENTS)
        SearchItemUiModel.SearchItemType.PRIVATE_MESSAGE -> context.getString(R.string.SEARCH_SECTION_PRIVATE_MESSAGES)
        SearchItemUiModel.SearchItemType.DOCUMENT -> context.getString(R.string.SEARCH_SECTION_DOCUMENTS)
        SearchItemUiModel.SearchItemType.IMAGE -> context.getString(R.string.SEARCH_SECTION_IMAGES)
        SearchItemUiModel.SearchItemType.VIDEO -> context.getString(R.string.SEARCH_SECTION_VIDEOS)
        // UNKNOWN has no title. The drill-down screen then hides its whole title line.
        SearchItemUiModel.SearchItemType.UNKNOWN -> ""
    }

    /**
     * Only organizational groups with a type label get a label. The resource is found by name, and
     * getIdentifier returns 0 when no such string exists, which gives null here so the caller
     * falls back.
     */
    private fun GenericGroup?.label(): String? = (this as? GenericGroup.Organizational)?.typeLabel?.type
        ?.let { context.resources.getIdentifier("RECIPIENTPICKER_HEADER_$it", "string", context.packageName) }
        ?.takeIf { it != 0 }?.let { context.getString(it) }

    /**
     * A missing date gives an empty string rather than null, so callers can show it as-is.
     */
    private fun Date?.since(): String = this?.let { dateUtil.timeSince(it.time) }.orEmpty()

    /**
     * Picks the plural form for the count and puts the count into the text.
     */
    private fun members(count: Int) = context.resources.getQuantityString(R.plurals.SEARCH_MEMBERS, count, count)

    @Suppress("LongMethod")
    fun mapItem(data: SearchModelData): SearchItemUiModel? = when (data) {
        is SearchUserModel -> item(data.eid, SearchItemUiModel.SearchItemType.USER, SearchItemUiModel.ImageSource.Api(data.avatarUrl), data.fullName, data.jobTitle.orEmpty())
        is SearchGroupModel -> item(data.eid, SearchItemUiModel.SearchItemType.GROUP, SearchItemUiModel.ImageSource.Api(data.emblemThumbnailUrl), data.name, members(data.numMembers))
        is SearchBusinessUnitModel -> item(data.eid, SearchItemUiModel.SearchItemType.BUSINESS_UNIT, SearchItemUiModel.ImageSource.Api(data.emblemThumbnailUrl), data.name, members(data.numMembers))
        is SearchDepartmentModel -> item(data.eid, SearchItemUiModel.SearchItemType.DEPARTMENT, SearchItemUiModel.ImageSource.Api(data.emblemThumbnailUrl), data.name, members(data.numMembers))
        is SearchUpdateModel -> item(data.eid, SearchItemUiModel.SearchItemType.UPDATE, SearchItemUiModel.ImageSource.Api(data.authorAvatarUrl), data.text, byline(data.authorName, data.date))
        is SearchPollModel -> item(data.eid, SearchItemUiModel.SearchItemType.POLL, SearchItemUiModel.ImageSource.Local(R.drawable.ic_polls_rounded), data.text, byline(data.authorName, data.date))
        is SearchCommentModel -> SearchItemUiModel(
            data.eid, data.parentEid ?: data.eid, SearchItemUiModel.SearchItemType.COMMENT,
            SearchItemUiModel.ImageSource.Api(data.authorAvatarUrl), data.text, byline(data.authorName, data.date), data.parentType
        )
        is SearchNewsModel -> item(data.eid, SearchItemUiModel.SearchItemType.NEWS, SearchItemUiModel.ImageSource.Local(R.drawable.ic_news_rounded), data.title, data.date.since())
        is SearchEventModel -> item(data.eid, SearchItemUiModel.SearchItemType.EVENT, SearchItemUiModel.ImageSource.Local(R.drawable.event_reminder_icon), data.title, data.date.since())
        is SearchConversationModel -> item(data.eid, SearchItemUiModel.SearchItemType.PRIVATE_MESSAGE, SearchItemUiModel.ImageSource.Api(data.authorAvatarUrl), data.text, byline(data.authorName, data.date))
        is SearchDocumentModel -> item(data.eid, SearchItemUiModel.SearchItemType.DOCUMENT, SearchItemUiModel.ImageSource.Local(R.drawable.ic_news_rounded), data.name, data.date.since())
        is SearchImageModel -> item(data.eid, SearchItemUiModel.SearchItemType.IMAGE, SearchItemUiModel.ImageSource.Api(data.thumbnailUrl ?: data.url), data.name, data.date.since())
        is SearchVideoModel -> item(data.eid, SearchItemUiModel.SearchItemType.VIDEO, SearchItemUiModel.ImageSource.Api(data.thumbnailUrl), data.name, data.date.since())
        else -> null
    }

    /**
     * Author and time since, joined by " · ". If either is missing, only the other is shown; with
     * neither, the result is empty.
     */
    private fun byline(author: String?, date: Date?) = listOfNotNull(author, date.since().takeIf { it.isNotEmpty() }).joinToString(" · ")

    /**
     * For everything but comments, a tap opens the hit itself, so eid doubles as targetEid.
     */
    private fun item(eid: String, type: SearchItemUiModel.SearchItemType, image: SearchItemUiModel.ImageSource, primary: String, secondary: String) =
        SearchItemUiModel(eid, eid, type, image, primary, secondary)
}

/**
 * Matches the two enums by constant name. valueOf throws IllegalArgumentException for a name the
 * UI enum does not have.
 */
fun SearchItemType.toUiModel(): SearchItemUiModel.SearchItemType = SearchItemUiModel.SearchItemType.valueOf(name)
