/*
 * Holds the display data of a poll tile, which mapToPollTileUiModel fills in, including each
 * answer's vote texts and whether the user may vote.
 */
package com.vallelix.ui.models

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.RestrictableModel
import java.util.Date

/**
 * votesText is the total-votes line and is null when shouldShowStatus is false. isVoteAllowed
 * already combines the lock state with the vote permission, so views need not check either again.
 */
data class PollTileUiModel(
    override val eid: String,
    override val permissions: String,
    override val likeCount: Int,
    override val hasOptions: Boolean,
    override val restrictionState: RestrictableModel.State,
    override val body: Body,
    val title: String,
    val bubble: Bubble?,
    val interactions: TimelineInteractions,
    val recipientsBadge: RecipientsBadge?,
    override val recipientTitle: RecipientTitle?,
    override val authorEid: String?,
    override val authorAvatar: String,
    override val authorName: String,
    override val authorState: AuthorState,
    override val isExternalAuthor: Boolean,
    override val sortedDate: Date,
    override val timeStamp: Long,
    override val isEdited: Boolean,
    override val isSubscribed: Boolean,
    override val isEnded: Boolean,
    override val hasUserVoted: Boolean,
    override val isVoteAllowed: Boolean,
    override val answers: List<PollAnswerUiModel>,
    val votesText: String?,
    val shouldShowStatus: Boolean,
    override val pinInfo: CharSequence?,
    override val animateChanges: PollAnimation? = null,
) : Likeable, Commentable, HasDate, HasOptions, Restrictable, HasTimestamp, Subscribable, HasBody, HasUserAuthor,
    HasAvatar, HasPoll, HasRecipientTitle, HasPinner {
    /**
     * Fixed type outside the constructor, so it is not part of equals or copy.
     */
    override val type: MessageModel.Type = MessageModel.Type.POLL
    /**
     * Liked state comes from interactions.
     */
    override val isLiked: Boolean get() = interactions.isLiked

    /**
     * The animation to play when the tile is bound. mapToPollTileUiModel leaves it at the default
     * null. Because it is a constructor property it takes part in equals, so two tiles that differ
     * only here are unequal.
     */
    sealed class PollAnimation {
        object FirstVote : PollAnimation()
        object VoteChanged : PollAnimation()
        object ChangingVote : PollAnimation()
    }
}
