/*
 * A network as the API returns it, with derived read-only views on its subscription, root folder,
 * permissions and unread badge. The with methods use the data class copy, so each returns a new
 * instance and the network it is called on keeps its old values.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

data class NetworkResponse(
    @SerializedName("EID") override val eid: String,
    override val type: String,
    val name: String,
    val description: String?,
    val subdomain: String,
    val baseUrl: String,
    val emblemThumbnailUrl: String?,
    val theme: Theme?,
    val subscription: Subscription?,
    @SerializedName("eventsEnabled") val isEventsEnabled: Boolean,
    @SerializedName("translationsEnabled") val isTranslationsEnabled: Boolean?,
    val rootFolder: ApiObjectResponse?,
    // Restrictions of a provisioned (e.g. school) network on the timelines of users who are not adults
    val provisioned: Boolean?,
    val adult: Boolean?,
    val enhancedPrivacy: Boolean?,
    val mediaEnabled: Boolean?,
    val linksEnabled: Boolean?,
    val attachmentsEnabled: Boolean?,
    val features: FeaturesResponse?,
    val terms: TermsResponse?,
    val privacyStatement: PrivacyStatementResponse?,
    val legalNotice: LegalNoticeResponse?,
    @SerializedName("_user") val endUserMetaData: EndUserMetaDataResponse,
) : IApiObject {

    data class Theme(val userHeaderBackgroundUrl: String?)

    data class Subscription(val type: Type?) {
        enum class Type {
            /**
             * Only the enterprise value is mapped, so with Gson any other subscription type string
             * reads as a null type.
             */
            @SerializedName("enterprise") ENTERPRISE
        }
    }

    /**
     * Null when the subscription, or its type, is missing.
     */
    val subscriptionType: Subscription.Type?
        get() = subscription?.type

    /**
     * Null when the network has no root folder.
     */
    val rootFolderEid: String?
        get() = rootFolder?.eid

    // The user's permissions in this network, sent as one comma separated string
    val permissions: List<String>
        get() = endUserMetaData.permissions.split(",").map { it.trim() }.filter { it.isNotEmpty() }

    // Unread items shown on the network's entry in the network list
    val badgeCount: Int
        get() = endUserMetaData.numUnreadAlertsCoalesced + endUserMetaData.numUnreadConversations

    /**
     * The permission list is split on every call, so a string like "read, write,," gives [read,
     * write] and only an exact, trimmed name matches.
     */
    fun hasPermission(permission: String): Boolean = permissions.contains(permission)

    /**
     * Returns a copy; the network this is called on keeps its old terms.
     */
    fun withTerms(terms: TermsResponse?) = copy(terms = terms)

    fun withPrivacyStatement(privacyStatement: PrivacyStatementResponse?) = copy(privacyStatement = privacyStatement)

    fun withLegalNotice(legalNotice: LegalNoticeResponse?) = copy(legalNotice = legalNotice)

    /**
     * Copies the nested metadata too, so only the alert count changes and badgeCount follows it,
     * e.g. 3 alerts plus 2 conversations gives 5.
     */
    fun withNumUnreadAlertsCoalesced(numUnreadAlertsCoalesced: Int) =
        copy(endUserMetaData = endUserMetaData.copy(numUnreadAlertsCoalesced = numUnreadAlertsCoalesced))

    /**
     * Same nested copy as above, for the conversation part of badgeCount.
     */
    fun withNumUnreadConversations(numUnreadConversations: Int) =
        copy(endUserMetaData = endUserMetaData.copy(numUnreadConversations = numUnreadConversations))
}
