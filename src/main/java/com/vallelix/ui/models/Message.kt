/*
 * Base of every message model: eid, type and a comma-separated permissions string.
 */
package com.vallelix.ui.models

import com.vallelix.module.data.model.domain.MessageModel

interface Message {
    val eid: String
    val type: MessageModel.Type
    val permissions: String
}
