/*
 * Flattens a TagModel into eid, text and a checked flag the caller supplies.
 */
package com.vallelix.ui.models

import com.vallelix.module.data.model.domain.TagModel

data class TagUiModel(
    val eid: String,
    val text: String,
    val isChecked: Boolean
) {
    companion object {
        /**
         * Text is taken from the tag's recommended name.
         */
        fun fromDomain(tagModel: TagModel, isChecked: Boolean): TagUiModel {
            return TagUiModel(
                eid = tagModel.eid,
                text = tagModel.recommended.name,
                isChecked = isChecked
            )
        }
    }
}
