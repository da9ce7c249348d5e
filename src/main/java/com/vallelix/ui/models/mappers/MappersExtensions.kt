/*
 * Extension functions that convert a domain user state and an acknowledgeable model into their UI
 * types. The when expression has no else branch, so any new UserState constant must be mapped here
 * before the code compiles.
 */
package com.vallelix.ui.models.mappers

import com.vallelix.module.data.model.domain.AcknowledgeableModel
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.ui.models.Acknowledgeable
import com.vallelix.ui.models.AuthorState

fun UserModel.UserState.toUiModel() = when (this) {
    UserModel.UserState.ACTIVE -> AuthorState.ACTIVE
    UserModel.UserState.PENDING -> AuthorState.PENDING
    UserModel.UserState.ANONYMIZED -> AuthorState.ANONYMIZED
    UserModel.UserState.DELETED -> AuthorState.DELETED
}

/**
 * Copies the six properties into stored vals when the object is created, so later changes to the
 * source model are not reflected.
 */
fun AcknowledgeableModel.toAcknowledgeableUiModel(): Acknowledgeable = object : Acknowledgeable {
    override val eid = this@toAcknowledgeableUiModel.eid
    override val type = this@toAcknowledgeableUiModel.type
    override val permissions = this@toAcknowledgeableUiModel.permissions
    override val isAcknowledgeable = this@toAcknowledgeableUiModel.isAcknowledgeable
    override val isAcknowledgedByUser = this@toAcknowledgeableUiModel.isAcknowledgedByUser
    override val numAcknowledged = this@toAcknowledgeableUiModel.numAcknowledged
}
