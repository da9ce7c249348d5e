package com.vallelix.controller.recipient

import com.vallelix.module.data.model.domain.RecipientModel

/** One row of the recipient chooser: the network or a group that a message can be sent to. */
data class RecipientViewHolder(
    val eid: String,
    val name: String,
    val type: Type,
    val recipientType: RecipientModel.Type,
    val description: String? = null,
    val iconUrl: String? = null,
    val iconText: String? = null,
    val isEnabled: Boolean = true
) {
    enum class Type { NETWORK, GROUP, BUSINESS_UNIT, BUSINESS_UNIT_WITH_CHILDREN, DEPARTMENT, BUSINESS_UNITS_PARENT, DEPARTMENTS_PARENT, GROUPS_PARENT, USERS }
}
