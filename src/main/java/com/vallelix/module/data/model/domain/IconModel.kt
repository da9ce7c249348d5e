/*
 * Holds an icon's optional name, unicode text and url, each defaulting to null.
 */
package com.vallelix.module.data.model.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IconModel(
    val name: String? = null,
    val unicode: String? = null,
    val url: String? = null
)
