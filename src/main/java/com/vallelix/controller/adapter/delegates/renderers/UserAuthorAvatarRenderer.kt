/*
 * Renders the avatar through the base author avatar renderer, then sets its opacity from the
 * author state.
 */
package com.vallelix.controller.adapter.delegates.renderers

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.vallelix.ui.models.AuthorState
import com.vallelix.ui.models.HasAvatar
import com.vallelix.ui.models.HasUserAuthor

/** The avatar of a user author; a deleted or anonymized author's avatar is dimmed. */
class UserAuthorAvatarRenderer<T>(
    layout: View,
    private val avatarImageView: ImageView,
    headerTextView: TextView? = null,
) : AuthorAvatarRenderer<T>(layout, avatarImageView, headerTextView) where T : HasAvatar, T : HasUserAuthor {

    override fun render(item: T) {
        super.render(item)
        // Set on every render, so a reused view never keeps an earlier item's value. Only ACTIVE
        // and PENDING get full opacity; any other state gets half.
        avatarImageView.alpha = if (item.authorState == AuthorState.ACTIVE || item.authorState == AuthorState.PENDING) 1f else 0.5f
    }
}
