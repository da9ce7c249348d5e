/*
 * Converts a search response into a SearchModel for one requested result type. Each branch takes
 * the matching list from the embedded payload and maps every element to its model. It pairs that
 * list with the hit count for the type, so the count is the server total rather than the list
 * size. Message-like types go through factories on the model classes, while users and group kinds
 * use private extension functions. UNKNOWN yields null, so the return type is nullable.
 */
package com.vallelix.feature.search.global.usecase

import com.vallelix.module.data.model.api.response.ConversationResponse
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.api.response.SearchBusinessUnitResponse
import com.vallelix.module.data.model.api.response.SearchDepartmentResponse
import com.vallelix.module.data.model.api.response.SearchGroupResponse
import com.vallelix.module.data.model.api.response.SearchResponse
import com.vallelix.module.data.model.api.response.SearchUserResponse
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
import com.vallelix.usecase.model.SearchNewsModel
import com.vallelix.usecase.model.SearchPollModel
import com.vallelix.usecase.model.SearchUpdateModel
import com.vallelix.usecase.model.SearchUserModel
import com.vallelix.usecase.model.SearchVideoModel

/**
 * Holds no state, and its injectable constructor lets the use case receive it without setup.
 */
class GlobalSearchMapper @javax.inject.Inject constructor() {
    @Suppress("LongMethod")
    fun mapToSearchModelByType(type: SearchItemType, numberOfHits: SearchResponse.Meta.NumberOfHits, embedded: SearchResponse.Embedded) =
        when (type) {
            SearchItemType.USER -> {
                SearchModel(embedded.users.map { it.toSearchModelData() }, numberOfHits.users, type)
            }
            SearchItemType.UPDATE -> {
                // UPDATE, POLL, COMMENT, NEWS, DOCUMENT, EVENT, IMAGE and VIDEO each read their
                // own embedded list through the model's fromLegacyMessage factory and take their
                // own hit count.
                SearchModel(embedded.updates.map { SearchUpdateModel.fromLegacyMessage(it) }, numberOfHits.updates, type)
            }
            SearchItemType.POLL -> {
                SearchModel(embedded.polls.map { SearchPollModel.fromLegacyMessage(it) }, numberOfHits.polls, type)
            }
            SearchItemType.COMMENT -> {
                SearchModel(embedded.comments.map { SearchCommentModel.fromLegacyMessage(it) }, numberOfHits.comments, type)
            }

            SearchItemType.NEWS -> {
                SearchModel(embedded.news.map { SearchNewsModel.fromLegacyMessage(it) }, numberOfHits.news, type)
            }

            // Private messages are read from the conversations list rather than a message list,
            // and their count comes from privateMessages.
            SearchItemType.PRIVATE_MESSAGE -> {
                SearchModel(
                    embedded.conversations.map { SearchConversationModel.fromConversationResponse(it) },
                    numberOfHits.privateMessages,
                    type
                )
            }

            SearchItemType.DOCUMENT -> {
                SearchModel(embedded.documents.map { SearchDocumentModel.fromLegacyMessage(it) }, numberOfHits.documents, type)
            }

            SearchItemType.EVENT -> {
                SearchModel(embedded.events.map { SearchEventModel.fromLegacyMessage(it) }, numberOfHits.events, type)
            }

            SearchItemType.IMAGE -> {
                SearchModel(embedded.images.map { SearchImageModel.fromLegacyMessage(it) }, numberOfHits.images, type)
            }

            SearchItemType.VIDEO -> {
                SearchModel(embedded.videos.map { SearchVideoModel.fromLegacyMessage(it) }, numberOfHits.videos, type)
            }

            SearchItemType.GROUP -> {
                // Groups, business units and departments each read a separate embedded list and
                // count but map into distinct model types.
                SearchModel(embedded.groups.map { it.toSearchModelData() }, numberOfHits.groups, type)
            }

            SearchItemType.BUSINESS_UNIT -> {
                SearchModel(embedded.businessUnits.map { it.toSearchModelData() }, numberOfHits.businessUnits, type)
            }

            SearchItemType.DEPARTMENT -> {
                SearchModel(embedded.departments.map { it.toSearchModelData() }, numberOfHits.departments, type)
            }

            // No field of the response is read here, so the caller receives null instead of a
            // model.
            SearchItemType.UNKNOWN -> null
        }

    /**
     * Only avatarThumbnailUrl is renamed, to avatarUrl; these fields match the user allow list
     * that the query provider sends.
     */
    private fun SearchUserResponse.toSearchModelData(): SearchUserModel = SearchUserModel(
        eid = eid,
        fullName = fullName,
        jobTitle = jobTitle,
        avatarUrl = avatarThumbnailUrl
    )

    /**
     * The same four fields are copied for groups, business units and departments, matching the
     * single GROUP_ALLOW_LIST requested for all three.
     */
    private fun SearchGroupResponse.toSearchModelData(): SearchGroupModel = SearchGroupModel(
        eid = eid,
        name = name,
        numMembers = numMembers,
        emblemThumbnailUrl = emblemThumbnailUrl
    )

    private fun SearchBusinessUnitResponse.toSearchModelData(): SearchBusinessUnitModel = SearchBusinessUnitModel(
        eid = eid,
        name = name,
        numMembers = numMembers,
        emblemThumbnailUrl = emblemThumbnailUrl
    )

    private fun SearchDepartmentResponse.toSearchModelData(): SearchDepartmentModel = SearchDepartmentModel(
        eid = eid,
        name = name,
        numMembers = numMembers,
        emblemThumbnailUrl = emblemThumbnailUrl
    )
}
