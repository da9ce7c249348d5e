/*
 * Adds a non-null list of tags to a message model.
 */
package com.vallelix.module.data.model.domain

interface HasTagsModel : MessageModel {
    val tags: List<TagModel>
}
