/*
 * Minimal holder that returns whatever nullable otherUserEid it was given.
 */
package com.vallelix.module.data.model.domain

class HasConversationModelImpl(override val otherUserEid: String?) : HasConversationModel
