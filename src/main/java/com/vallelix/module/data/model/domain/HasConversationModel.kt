/*
 * Exposes a nullable other-user eid and, unlike its siblings, doesn't extend MessageModel.
 */
package com.vallelix.module.data.model.domain

interface HasConversationModel {
    val otherUserEid: String?
}
