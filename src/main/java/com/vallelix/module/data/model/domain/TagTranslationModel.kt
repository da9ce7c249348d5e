/*
 * Tag name paired with a language string; neither field is validated.
 */
package com.vallelix.module.data.model.domain

data class TagTranslationModel(val name: String, val language: String)
