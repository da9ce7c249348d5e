/*
 * Holds a translation reply parsed by Gson, pairing the identifier from the "EID" key with one
 * translated label, body and optional title.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

data class MessageTranslationResponse(
    @SerializedName("EID")
    val eid: String,
    @SerializedName("translations")
    val translation: TranslationResponse,
) {
    data class TranslationResponse(val label: String, val body: String, val title: String? = null)
}
