/*
 * Binds an author's avatar and name into a tile header for items that have both an avatar and an
 * author; the class is open, so subclasses can build on it.
 */
package com.vallelix.controller.adapter.delegates.renderers

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.vallelix.api.GlideApp
import com.vallelix.ui.models.HasAuthor
import com.vallelix.ui.models.HasAvatar
import nl.vallelix.mytao.R

/** Loads the author's avatar (round) and, when given a header view, puts the author's name in it. */
open class AuthorAvatarRenderer<T>(
    private val layout: View,
    private val avatarImageView: ImageView,
    private val headerTextView: TextView? = null,
) : Rendererer<T> where T : HasAvatar, T : HasAuthor {

    override fun render(item: T) {
        // Shows the placeholder until the avatar loads, then crops the avatar to a circle.
        GlideApp.with(layout)
            .load(item.authorAvatar)
            .placeholder(R.drawable.icons_user_avatar_placeholder)
            .circleCrop()
            .into(avatarImageView)
        // Screen readers announce the author's name.
        avatarImageView.contentDescription = item.authorName
        // The name is written only when a header view was given and it is still empty; any text
        // already there is kept.
        if (headerTextView != null && headerTextView.text.isNullOrEmpty()) headerTextView.text = item.authorName
    }
}
