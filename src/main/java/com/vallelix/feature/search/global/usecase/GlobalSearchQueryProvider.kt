/*
 * Builds the string parameters that a search request needs: which relations to embed, which result
 * type to search, and which properties of each embedded object to return. The per-type functions
 * each return one slice of the combined EMBED and TYPE strings. The no-argument overloads return
 * the combined lists that cover every type. The allow-list map is the same for every type and is
 * keyed by property query names, while UNKNOWN maps to empty strings for both embed and type.
 */
package com.vallelix.feature.search.global.usecase

import com.vallelix.usecase.model.SearchItemType

/**
 * The same user field list serves plain users and the authors of updates, comments, polls and
 * conversations in the map below.
 */
private const val USER_ALLOW_LIST = "fullName,jobTitle,avatarThumbnailUrl"
private const val EVENT_ALLOW_LIST = "messageType,created,title"
private const val FILE_ALLOW_LIST = "messageType,created,file"
/**
 * For a comment's parent, only messageType is requested.
 */
private const val COMMENT_PARENT_ALLOW_LIST = "messageType"
private const val GROUP_ALLOW_LIST = "name,numMembers,emblemThumbnailUrl"

/**
 * Concatenates every non-empty value that provideEmbed(type) returns, so adding a search type
 * means updating both this string and the when branches.
 */
private const val EMBED = "users," +
    "messages:update," +
    "messages:update.author," +
    "messages:comment.author," +
    "messages:comment.parent," +
    "conversations.lastMessage," +
    "conversations.lastMessage.author," +
    "messages:news," +
    "messages:file:document," +
    "messages:event," +
    "messages:file:image," +
    "messages:file:video," +
    "groups:basic," +
    "groups:business_unit," +
    "groups:any_department," +
    "messages:poll," +
    "messages:poll.author"

/**
 * Concatenates every non-empty value of provideType(type), in the same type order as EMBED, so the
 * two lists have to stay aligned.
 */
private const val TYPE = "user," +
    "message:update," +
    "message:comment," +
    "conversation>message," +
    "message:news," +
    "message:file:document," +
    "message:event," +
    "message:file:image," +
    "message:file:video," +
    "group:basic," +
    "group:business_unit," +
    "group:any_department," +
    "message:poll"

/**
 * Keys wrap an embed path as properties[path], and values list the allowed fields. The paths
 * messages:update, messages:news, messages:poll and conversations.lastMessage have no entry here.
 */
private val propertyAllowListMap = mapOf(
    "properties[users]" to USER_ALLOW_LIST,
    "properties[messages:update.author]" to USER_ALLOW_LIST,
    "properties[messages:comment.author]" to USER_ALLOW_LIST,
    "properties[messages:comment.parent]" to COMMENT_PARENT_ALLOW_LIST,
    "properties[conversations.lastMessage.author]" to USER_ALLOW_LIST,
    "properties[messages:file:document]" to FILE_ALLOW_LIST,
    "properties[messages:event]" to EVENT_ALLOW_LIST,
    "properties[messages:file:image]" to FILE_ALLOW_LIST,
    "properties[messages:file:video]" to FILE_ALLOW_LIST,
    "properties[groups:basic]" to GROUP_ALLOW_LIST,
    "properties[groups:business_unit]" to GROUP_ALLOW_LIST,
    "properties[groups:any_department]" to GROUP_ALLOW_LIST,
    "properties[messages:poll.author]" to USER_ALLOW_LIST
)

/**
 * Holds no state, and every function returns constants chosen by the type alone.
 */
class GlobalSearchQueryProvider @javax.inject.Inject constructor() {
    @Suppress("CyclomaticComplexMethod", "LongMethod")
    fun provideEmbed(type: SearchItemType): String =
        when (type) {
            SearchItemType.USER -> "users"
            SearchItemType.UPDATE -> "messages:update,messages:update.author"
            SearchItemType.COMMENT -> "messages:comment.author,messages:comment.parent"
            SearchItemType.NEWS -> "messages:news"
            SearchItemType.PRIVATE_MESSAGE -> "conversations.lastMessage,conversations.lastMessage.author"
            SearchItemType.DOCUMENT -> "messages:file:document"
            SearchItemType.EVENT -> "messages:event"
            SearchItemType.IMAGE -> "messages:file:image"
            SearchItemType.VIDEO -> "messages:file:video"
            SearchItemType.GROUP -> "groups:basic"
            SearchItemType.BUSINESS_UNIT -> "groups:business_unit"
            SearchItemType.DEPARTMENT -> "groups:any_department"
            SearchItemType.POLL -> "messages:poll,messages:poll.author"
            // These empty strings still reach the search call when the query is not blank.
            SearchItemType.UNKNOWN -> ""
        }

    @Suppress("CyclomaticComplexMethod")
    fun provideType(type: SearchItemType): String =
        when (type) {
            SearchItemType.USER -> "user"
            SearchItemType.UPDATE -> "message:update"
            SearchItemType.COMMENT -> "message:comment"
            SearchItemType.NEWS -> "message:news"
            SearchItemType.PRIVATE_MESSAGE -> "conversation>message"
            SearchItemType.DOCUMENT -> "message:file:document"
            SearchItemType.EVENT -> "message:event"
            SearchItemType.IMAGE -> "message:file:image"
            SearchItemType.VIDEO -> "message:file:video"
            SearchItemType.GROUP -> "group:basic"
            SearchItemType.BUSINESS_UNIT -> "group:business_unit"
            SearchItemType.DEPARTMENT -> "group:any_department"
            SearchItemType.POLL -> "message:poll"
            SearchItemType.UNKNOWN -> ""
        }

    // Returns the same map for every call, whatever type is being searched.
    fun provideAllowList(): Map<String, String> = propertyAllowListMap

    fun provideEmbed(): String = EMBED

    fun provideType(): String = TYPE
}
