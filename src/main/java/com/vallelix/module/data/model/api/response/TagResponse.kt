/*
 * Carries one API tag, keyed by the JSON field "EID", and converts it to and from the domain
 * TagModel by copying the identifier and the recommended name and language.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName
import com.vallelix.module.data.model.domain.TagModel
import com.vallelix.module.data.model.domain.TagTranslationModel

data class TagResponse(
    @SerializedName("EID") override val eid: String,
    override val type: String,
    val recommended: TagTranslation
) : IApiObject {
    data class TagTranslation(val name: String, val language: String)

    companion object {
        fun toDomain(tagResponse: TagResponse) = TagModel(
            tagResponse.eid,
            TagTranslationModel(tagResponse.recommended.name, tagResponse.recommended.language)
        )

        fun fromDomain(tagModel: TagModel) = TagResponse(
            tagModel.eid,
            "",
            TagTranslation(tagModel.recommended.name, tagModel.recommended.language)
        )
    }
}
