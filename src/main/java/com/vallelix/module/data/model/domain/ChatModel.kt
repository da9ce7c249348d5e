/*
 * Describes a chat with its timestamps, unread count, participants and details that differ between
 * Single and Group chats.
 */
package com.vallelix.module.data.model.domain

import java.util.Date

data class ChatModel(
    val eid: String,
    val started: Date,
    val lastUpdated: Date,
    val numUnreadMessages: Int,
    val details: ChatDetails,
    val participants: List<UserModel>
) {
    /**
     * Sealed, so a when over details covers Single and Group exhaustively without an else branch.
     */
    sealed class ChatDetails {
        object Single : ChatDetails()
        data class Group(
            val title: String?,
            val iconThumbnailUrl: String,
            val numParticipants: Int
        ) : ChatDetails()
    }
}
