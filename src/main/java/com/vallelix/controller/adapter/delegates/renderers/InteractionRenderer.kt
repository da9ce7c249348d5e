/*
 * Fills a message footer's like state and its likes, comments and extra-info counters, and shows
 * or hides the two separators and the counters row from which counters have text.
 */
package com.vallelix.controller.adapter.delegates.renderers

import android.view.View
import android.widget.TextView
import com.vallelix.extensions.ViewUtils
import com.vallelix.ui.models.TimelineInteractions

class InteractionRenderer(
    private val messageFooterLinearLayout: View,
    private val likeImageButton: View,
    private val countersLikesTextView: TextView,
    private val countersCommentsTextView: TextView,
    private val countersExtrasTextView: TextView,
    private val counterExtrasSeparatorView: View,
    private val counterLikesSeparatorView: View,
    private val countersLinearLayout: View
) : Rendererer<TimelineInteractions> {

    override fun render(item: TimelineInteractions) {
        ViewUtils.setVisible(messageFooterLinearLayout, true)
        likeImageButton.isSelected = item.isLiked
        // The counter views use a plain null check, while the separators and row use
        // `isNullOrEmpty`, so an empty string shows an empty text view with no separator next to
        // it.
        ViewUtils.setVisible(countersLikesTextView, item.likers != null)
        countersLikesTextView.text = item.likers
        countersCommentsTextView.text = item.comments
        ViewUtils.setVisible(countersCommentsTextView, item.comments != null)
        countersExtrasTextView.text = item.extraInfo
        ViewUtils.setVisible(countersExtrasTextView, item.extraInfo != null)
        // For example, likers "3", comments null and extraInfo "edited" show the extras separator
        // but hide the likes separator, which needs both likers and comments to be non-empty.
        ViewUtils.setVisible(counterExtrasSeparatorView, ((!item.likers.isNullOrEmpty() || !item.comments.isNullOrEmpty()) && !item.extraInfo.isNullOrEmpty()))
        ViewUtils.setVisible(counterLikesSeparatorView, (!item.likers.isNullOrEmpty() && !item.comments.isNullOrEmpty()))
        // The whole counters row is hidden only when all three values are null or empty.
        ViewUtils.setVisible(
            countersLinearLayout,
            (item.likers.isNullOrEmpty() && item.comments.isNullOrEmpty() && item.extraInfo.isNullOrEmpty()).not()
        )
    }
}
