/*
 * Holds one poll draft under its eid, with an optional recipient group, a title and an optional
 * body.
 */
package com.vallelix.storage.repository.poll

import com.vallelix.module.data.model.domain.RecipientGroupModel

data class ComposePollModel(
    val eid: String,
    val recipient: RecipientGroupModel? = null,
    val title: String = "",
    val body: String? = null
)
