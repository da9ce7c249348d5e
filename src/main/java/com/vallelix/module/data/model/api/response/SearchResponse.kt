/*
 * Gson reads a search result into this class. The `_embedded` object holds the hit lists, grouped
 * by kind: users, several message kinds, conversations and three group kinds. The `_meta.numHits`
 * object holds one hit count per kind. Nothing in these classes ties a list's size to its count.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

data class SearchResponse(
    @SerializedName("_embedded") val embedded: Embedded,
    @SerializedName("_meta") val meta: Meta
) {
    /**
     * List keys here use the plural prefixes 'messages:' and 'groups:'. The matching count keys in
     * NumberOfHits use the singular 'message:' and 'group:', so a new kind needs both spellings
     * added.
     */
    data class Embedded(
        val users: List<SearchUserResponse>,
        @SerializedName("messages:update") val updates: List<MessageResponse>,
        @SerializedName("messages:poll") val polls: List<MessageResponse>,
        @SerializedName("messages:comment") val comments: List<MessageResponse>,
        val conversations: List<ConversationResponse>,
        @SerializedName("messages:news") val news: List<MessageResponse>,
        @SerializedName("messages:file:document") val documents: List<MessageResponse>,
        @SerializedName("messages:event") val events: List<MessageResponse>,
        @SerializedName("messages:file:image") val images: List<MessageResponse>,
        @SerializedName("messages:file:video") val videos: List<MessageResponse>,
        @SerializedName("groups:basic") val groups: List<SearchGroupResponse>,
        @SerializedName("groups:business_unit") val businessUnits: List<SearchBusinessUnitResponse>,
        @SerializedName("groups:any_department") val departments: List<SearchDepartmentResponse>
    )

    /**
     * The JSON key is `numHits`; numberOfHits is only the Kotlin name.
     */
    data class Meta(@SerializedName("numHits") val numberOfHits: NumberOfHits) {
        /**
         * privateMessages is read from the key 'conversation>message'. It does not match the list
         * key 'conversations' used in Embedded.
         */
        data class NumberOfHits(
            @SerializedName("user") val users: Int,
            @SerializedName("message:update") val updates: Int,
            @SerializedName("message:poll") val polls: Int,
            @SerializedName("message:comment") val comments: Int,
            @SerializedName("conversation>message") val privateMessages: Int,
            @SerializedName("message:news") val news: Int,
            @SerializedName("message:file:document") val documents: Int,
            @SerializedName("message:event") val events: Int,
            @SerializedName("message:file:image") val images: Int,
            @SerializedName("message:file:video") val videos: Int,
            @SerializedName("group:basic") val groups: Int,
            @SerializedName("group:business_unit") val businessUnits: Int,
            @SerializedName("group:any_department") val departments: Int
        )
    }
}
