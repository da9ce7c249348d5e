/*
 * Recipient of a composed message: eid, name, and optional thumbnailUrl and iconText.
 */
package com.vallelix.feature.compose.message

data class RecipientUiModel(val eid: String, val name: String, val thumbnailUrl: String?, val iconText: String?)
