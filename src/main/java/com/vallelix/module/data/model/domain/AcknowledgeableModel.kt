/*
 * Extends MessageModel with acknowledgement count and the current user's acknowledgement state.
 */
package com.vallelix.module.data.model.domain

interface AcknowledgeableModel : MessageModel {
    val numAcknowledged: Int
    val isAcknowledgeable: Boolean
    val isAcknowledgedByUser: Boolean
}
