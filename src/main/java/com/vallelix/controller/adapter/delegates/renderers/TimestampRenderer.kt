/*
 * Sets a message's relative timestamp and its "edited" marker. It also shows an optional timestamp
 * icon and, for poll items, toggles the optional "ended" views.
 */
package com.vallelix.controller.adapter.delegates.renderers

import android.view.View
import android.widget.TextView
import com.vallelix.extensions.ViewUtils
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.ui.models.HasPoll
import com.vallelix.ui.models.HasTimestamp
import com.vallelix.util.DateUtil

class TimestampRenderer(
    private val messageTimestampTextView: TextView,
    private val isEditedTextView: View,
    private val isEditedDividerTextView: View,
    private val messageTimestampImageView: View? = null,
    private val isEndedDividerTextView: View? = null,
    private val isEndedTextView: View? = null,
    private val dateUtil: DateUtil
) : Rendererer<HasTimestamp> {

    override fun render(item: HasTimestamp) {
        // `dateUtil.timeSince` turns the stored timestamp into the displayed elapsed-time text.
        messageTimestampTextView.text = dateUtil.timeSince(item.timeStamp)
        ViewUtils.setVisible(isEditedTextView, item.isEdited)
        ViewUtils.setVisible(isEditedDividerTextView, item.isEdited)
        // This optional icon is only ever made visible and is never hidden here.
        messageTimestampImageView?.let { messageTimeStampImageView -> ViewUtils.setVisible(messageTimeStampImageView, true) }
        // Both checks are needed: the type must be POLL and the item must implement HasPoll for
        // `isEnded` to be read. For any other item, the ended views keep their previous
        // visibility.
        if (item.type == MessageModel.Type.POLL && item is HasPoll) {
            isEndedDividerTextView?.let { isEndedDivider -> ViewUtils.setVisible(isEndedDivider, item.isEnded) }
            isEndedTextView?.let { isEnded -> ViewUtils.setVisible(isEnded, item.isEnded) }
        }
    }
}
