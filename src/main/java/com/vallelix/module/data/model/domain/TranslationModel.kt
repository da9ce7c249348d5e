/*
 * Translated body and label for a message, with optional title and parent.
 */
package com.vallelix.module.data.model.domain

data class TranslationModel(
    val messageEid: String,
    val body: String,
    val label: String,
    val title: String? = null,
    val parentEid: String? = null
)
