/*
 * Provides localized texts for message options: a label per option type, a pinned-until line with
 * a short localized date and time, and the title, body and button of each confirmation dialog. All
 * strings come from resources through the injected Context.
 */
package com.vallelix.feature.options.message

import android.content.Context
import com.vallelix.module.data.model.domain.OptionType
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import javax.inject.Inject
import nl.vallelix.mytao.R

/** The texts of the message options and of their confirmations. */
class MessageOptionsStringProvider @Inject constructor(private val context: Context) {

    /**
     * The when has no else, so a new OptionType fails to compile until it gets a label here.
     */
    fun optionText(type: OptionType): String = context.getString(
        when (type) {
            OptionType.NOTIFICATIONS_OFF -> R.string.MESSAGE_OPTION_NOTIFICATIONS_OFF
            OptionType.NOTIFICATIONS_ON -> R.string.MESSAGE_OPTION_NOTIFICATIONS_ON
            OptionType.UN_VOTE -> R.string.MESSAGE_OPTION_UN_VOTE
            OptionType.EDIT -> R.string.MESSAGE_OPTION_EDIT
            OptionType.NOT_COMMENTABLE -> R.string.MESSAGE_OPTION_NOT_COMMENTABLE
            OptionType.COMMENTABLE -> R.string.MESSAGE_OPTION_COMMENTABLE
            OptionType.LOCK -> R.string.MESSAGE_OPTION_LOCK
            OptionType.UNLOCK -> R.string.MESSAGE_OPTION_UNLOCK
            OptionType.END_POLL -> R.string.MESSAGE_OPTION_END_POLL
            OptionType.DELETE -> R.string.MESSAGE_OPTION_DELETE
            OptionType.PIN -> R.string.MESSAGE_OPTION_PIN
            OptionType.UNPIN -> R.string.MESSAGE_OPTION_UNPIN
            OptionType.CANCEL_EVENT -> R.string.MESSAGE_OPTION_CANCEL_EVENT
            OptionType.REINSTATE_EVENT -> R.string.MESSAGE_OPTION_REINSTATE_EVENT
            OptionType.EDIT_HISTORY -> R.string.MESSAGE_OPTION_EDIT_HISTORY
            OptionType.TRANSLATE -> R.string.MESSAGE_OPTION_TRANSLATE
            OptionType.REMOVE_TRANSLATION -> R.string.MESSAGE_OPTION_REMOVE_TRANSLATION
            OptionType.REPORT_MESSAGE -> R.string.MESSAGE_OPTION_REPORT_MESSAGE
            OptionType.REPORT_USER -> R.string.MESSAGE_OPTION_REPORT_USER
            OptionType.BLOCK_USER -> R.string.MESSAGE_OPTION_BLOCK_USER
        }
    )

    /**
     * Uses the SHORT localized style of the default locale and formats the date in its own zone,
     * without converting it to the device zone.
     */
    fun pinnedUntil(date: ZonedDateTime): String =
        context.getString(R.string.MESSAGE_OPTION_PINNED_UNTIL, date.format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT)))

    /**
     * Any type not listed, REPORT_MESSAGE included, falls to the report-message texts. EDIT uses
     * the poll-edit texts, and each button reuses the option's own label.
     */
    fun confirmationText(type: OptionType): Confirmation.Text = when (type) {
        OptionType.DELETE -> text(R.string.CONFIRM_DELETE_TITLE, R.string.CONFIRM_DELETE_BODY, R.string.MESSAGE_OPTION_DELETE)
        OptionType.CANCEL_EVENT -> text(R.string.CONFIRM_CANCEL_EVENT_TITLE, R.string.CONFIRM_CANCEL_EVENT_BODY, R.string.MESSAGE_OPTION_CANCEL_EVENT)
        OptionType.PIN -> text(R.string.CONFIRM_PIN_TITLE, R.string.CONFIRM_PIN_BODY, R.string.MESSAGE_OPTION_PIN)
        OptionType.UNPIN -> text(R.string.CONFIRM_UNPIN_TITLE, R.string.CONFIRM_UNPIN_BODY, R.string.MESSAGE_OPTION_UNPIN)
        OptionType.UN_VOTE -> text(R.string.CONFIRM_UN_VOTE_TITLE, R.string.CONFIRM_UN_VOTE_BODY, R.string.MESSAGE_OPTION_UN_VOTE)
        OptionType.EDIT -> text(R.string.CONFIRM_EDIT_POLL_TITLE, R.string.CONFIRM_EDIT_POLL_BODY, R.string.MESSAGE_OPTION_EDIT)
        OptionType.REPORT_USER -> text(R.string.CONFIRM_REPORT_USER_TITLE, R.string.CONFIRM_REPORT_USER_BODY, R.string.MESSAGE_OPTION_REPORT_USER)
        OptionType.BLOCK_USER -> text(R.string.CONFIRM_BLOCK_USER_TITLE, R.string.CONFIRM_BLOCK_USER_BODY, R.string.MESSAGE_OPTION_BLOCK_USER)
        else -> text(R.string.CONFIRM_REPORT_MESSAGE_TITLE, R.string.CONFIRM_REPORT_MESSAGE_BODY, R.string.MESSAGE_OPTION_REPORT_MESSAGE)
    }

    /**
     * Resolves all three strings at once, in the order Confirmation.Text takes them.
     */
    private fun text(title: Int, body: Int, button: Int) =
        Confirmation.Text(context.getString(title), context.getString(body), context.getString(button))
}
