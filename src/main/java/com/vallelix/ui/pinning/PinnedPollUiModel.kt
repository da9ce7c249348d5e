/*
 * Holds the display data for a pinned poll message: poll state (answers, voting allowed, user
 * voted, ended) together with author, date, body and pin details. It implements several Has*
 * interfaces so code written against those interfaces can read these values.
 */
package com.vallelix.ui.pinning

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.ui.models.Body
import com.vallelix.ui.models.HasAuthor
import com.vallelix.ui.models.HasAvatar
import com.vallelix.ui.models.HasBody
import com.vallelix.ui.models.HasDate
import com.vallelix.ui.models.HasOptions
import com.vallelix.ui.models.HasPinner
import com.vallelix.ui.models.HasPoll
import com.vallelix.ui.models.HasRecipientTitle
import com.vallelix.ui.models.HasTimestamp
import com.vallelix.ui.models.PollAnswerUiModel
import com.vallelix.ui.models.PollTileUiModel
import com.vallelix.ui.models.RecipientTitle
import java.util.Date

/**
 * animateChanges is the only parameter with a default (null), so callers may omit it. title and
 * borderVisible are the only properties not required by an interface.
 */
data class PinnedPollUiModel(
    override val recipientTitle: RecipientTitle?,
    override val eid: String,
    override val permissions: String,
    override val timeStamp: Long,
    override val isEdited: Boolean,
    override val sortedDate: Date,
    override val body: Body,
    override val authorAvatar: String,
    override val authorEid: String?,
    override val authorName: String,
    override val isEnded: Boolean,
    override val hasUserVoted: Boolean,
    override val isVoteAllowed: Boolean,
    override val answers: List<PollAnswerUiModel>,
    override val animateChanges: PollTileUiModel.PollAnimation? = null,
    override val pinInfo: CharSequence?,
    override val hasOptions: Boolean,
    val title: String,
    val borderVisible: Boolean
) : HasDate, HasTimestamp, HasPoll, HasAvatar, HasRecipientTitle, HasAuthor, HasBody, HasPinner, HasOptions {

    /**
     * This value is always POLL. It is declared in the class body rather than the constructor, so
     * the data class leaves it out of equals, hashCode, toString and copy.
     */
    override val type: MessageModel.Type = MessageModel.Type.POLL
}
