/*
 * Turns each entry of a message's edit history into an EditHistoryUiModel. mapToUiModel dispatches
 * on the concrete type. Polls get a styled body built here, comments and updates share a generic
 * path that reuses CommonMappers for the full body, attachments and recipient title, and other
 * types yield null. The position and count flag the first and last entries, and Context is used
 * only to convert the poll title size from sp to pixels.
 */
package com.vallelix.ui.models.mappers

import javax.inject.Inject
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import com.vallelix.module.data.model.domain.CommentModel
import com.vallelix.module.data.model.domain.EditableModel
import com.vallelix.module.data.model.domain.HasAttachmentsModel
import com.vallelix.module.data.model.domain.HasAuthorModel
import com.vallelix.module.data.model.domain.HasBodyModel
import com.vallelix.module.data.model.domain.HasDateModel
import com.vallelix.module.data.model.domain.HasRecipientsModel
import com.vallelix.module.data.model.domain.HasUserAuthorModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.PollModel
import com.vallelix.module.data.model.domain.UpdateModel
import com.vallelix.ui.models.Body
import com.vallelix.ui.models.EditHistoryUiModel

class EditHistoryUiMappers @Inject constructor(private val context : Context, private val commonMappers: CommonMappers){

    /**
     * position is a zero-based index into editedEventsCount entries. With a count of 3, positions
     * 0, 1 and 2 are first, middle and last; with a count of 1, position 0 is both first and last.
     */
    fun mapToUiModel(messageModel: MessageModel, position: Int, editedEventsCount: Int): EditHistoryUiModel? {
        return when (messageModel) {
            is PollModel -> mapPollToUiModel(messageModel, position, editedEventsCount)
            is CommentModel-> mapGenericToUiModel(messageModel, position, editedEventsCount)
            is UpdateModel -> mapGenericToUiModel(messageModel, position, editedEventsCount)
            else -> null
        }
    }

    /**
     * Poll entries never get a title or attachments, and their date is the edit date, falling back
     * to the creation date.
     */
    private fun mapPollToUiModel(model: PollModel, position: Int, editedEventsCount: Int) = EditHistoryUiModel(
        eid = model.eid,
        type = model.type,
        body = pollBody(model),
        title = null,
        authorEid = model.authorEid,
        authorImage = model.authorAvatar,
        authorName = model.authorName,
        authorState = model.authorState.toUiModel(),
        isAuthorExternal = model.isExternalAuthor,
        date = model.editedDate ?:  model.createdDate,
        permissions = model.permissions,
        attachments = emptyList(),
        isFirstEdition = position == 0,
        isLastEdition = position == editedEventsCount - 1,
    )

    /**
     * The body is requested with showFullText = true, so history entries are never marked as too
     * long. The title comes from the first recipient through recipientTitle.
     */
    private fun <T> mapGenericToUiModel(model: T, position: Int, editedEventsCount: Int) where T : HasBodyModel,
                                                                                                T : HasAttachmentsModel,
                                                                                                T : HasAuthorModel,
                                                                                                T : HasUserAuthorModel,
                                                                                                T : EditableModel,
                                                                                                T : HasRecipientsModel,
                                                                                                T : HasDateModel = EditHistoryUiModel(
        eid = model.eid,
        type = model.type,
        body = commonMappers.body(model, showFullText = true),
        authorEid = model.authorEid,
        authorImage = model.authorAvatar,
        authorName = model.authorName,
        authorState = model.authorState.toUiModel(),
        isAuthorExternal = model.isExternalAuthor,
        date = model.editedDate ?: model.createdDate,
        attachments = commonMappers.attachments(model),
        permissions = model.permissions,
        title = commonMappers.recipientTitle(model),
        isFirstEdition = position == 0,
        isLastEdition = position == editedEventsCount - 1,
    )

    /**
     * Builds a bold 18sp title line, then the poll body text, then a blank line, then one "-
     * answer" line per answer, each ending with a newline.
     */
    private fun pollBody(poll : PollModel) : Body {
        val body = commonMappers.body(poll , true)
        val spannableBody = SpannableStringBuilder()

        val titleSpan = StyleSpan(Typeface.BOLD)
        // 18sp is converted to pixels with the current display metrics and truncated to an Int.
        // AbsoluteSizeSpan with dip = false reads the value as pixels.
        val titleText = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f, context.resources.displayMetrics).toInt()
        val titleSizeSpan = AbsoluteSizeSpan(titleText, false)
        spannableBody.apply {
            append(poll.title)
            // The title is the first thing appended to an empty builder, so [0, title.length)
            // covers exactly the title.
            setSpan(titleSpan, 0, poll.title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(titleSizeSpan, 0, poll.title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            append("\n")
            append(body.displayText)
            append("\n")
            append("\n")
            poll.answers.forEach { append("- ").append(it.title).append("\n") }
        }

        // isTooLong is false because the composed text is shown whole; the mentions are carried
        // over from the poll body.
        return Body(
            fullText = spannableBody,
            isTooLong = false,
            mentions = body.mentions,
            maxTextLength = 0,
            isHtml = false,
        )
    }

}
