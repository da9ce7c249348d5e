/*
 * Immutable holder for one recipient, in which name and parentName may be null.
 */
package com.vallelix.feature.compose.news

data class RecipientModel(
    val eid: String,
    val type: String,
    val name: String?,
    val parentName: String?,
    val isSingleRecipient: Boolean,
)
