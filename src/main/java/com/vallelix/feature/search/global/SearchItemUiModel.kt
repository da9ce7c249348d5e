/*
 * Describes how a search hit, suggestion or navigation target is shown. The image comes from a URL
 * or a local drawable, and the category enum keeps the server's name for each type.
 */
package com.vallelix.feature.search.global

import androidx.annotation.DrawableRes
import com.vallelix.module.data.model.domain.MessageModel

/** One search hit as the lists show it; [targetEid] is what a tap opens (a comment opens its parent). */
data class SearchItemUiModel(
    val eid: String,
    val targetEid: String,
    val type: SearchItemType,
    val image: ImageSource,
    val primaryText: String,
    val secondaryText: String,
    val parentType: MessageModel.Type? = null
) : SearchUiModel() {

    /**
     * A URL may be null, so the row has to handle a missing remote image.
     */
    sealed class ImageSource {
        data class Api(val url: String?) : ImageSource()
        data class Local(@DrawableRes val iconId: Int) : ImageSource()
    }

    /**
     * Each constant carries the server's category string, which toOriginalName returns. Constant
     * names must also match the usecase SearchItemType names for toUiModel to work.
     */
    enum class SearchItemType(private val originalName: String) {
        USER("user"), GROUP("group:basic"), BUSINESS_UNIT("group:business_unit"), DEPARTMENT("group:any_department"),
        UPDATE("message:update"), NEWS("message:news"), POLL("message:poll"), EVENT("message:event"),
        COMMENT("message:comment"), PRIVATE_MESSAGE("conversation>message"), DOCUMENT("message:file:document"),
        IMAGE("message:file:image"), VIDEO("message:file:video"), UNKNOWN("unknown");

        fun toOriginalName(): String = originalName
    }
}
