/*
 * Tag identified by eid and paired with one recommended translation of its name.
 */
package com.vallelix.module.data.model.domain

data class TagModel(val eid: String, val recommended: TagTranslationModel)
