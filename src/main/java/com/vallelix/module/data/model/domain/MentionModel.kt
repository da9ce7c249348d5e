/*
 * Locates a mention in text by start offset and length, tagging it with its eid and type.
 */
package com.vallelix.module.data.model.domain

data class MentionModel(
    val start: Int,
    val length: Int,
    val eid: String,
    val type: Type
) {
    enum class Type(val type: String) {
        USER("user")
    }
}
