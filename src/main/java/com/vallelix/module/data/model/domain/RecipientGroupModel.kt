/*
 * Immutable recipient group record; parent links groups into a chain that ends at a null parent.
 */
package com.vallelix.module.data.model.domain

data class RecipientGroupModel(
    val eid: String,
    val type: String,
    val emblemThumbnailUrl: String,
    val defaultEmblemThumbnailUrl: String,
    val groupType: GroupType,
    val name: String,
    val parent: RecipientGroupModel?,
    val endUserMetadata: EndUserMetadata?
) {
    /**
     * Permissions and role are kept as unparsed strings.
     */
    data class EndUserMetadata(
        val permissions: String,
        val role: String
    )
}
