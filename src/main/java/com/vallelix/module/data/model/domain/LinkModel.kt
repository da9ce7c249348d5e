/*
 * Pairs a link's id and title with its URL-or-file value.
 */
package com.vallelix.module.data.model.domain

data class LinkModel(
    val linkId: Long,
    val title: String,
    val linkValue: LinkValue
)
