/*
 * Builds and binds the rows for users in a delegating adapter. The layout id of the item type is
 * both the layout that gets inflated and the view type the adapter keys rows by. Binding fills in
 * the name, loads the avatar or clears it, and routes taps to a callback.
 */
package com.vallelix.controller.adapter.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.vallelix.controller.adapter.UserListAdapter
import com.vallelix.ui.models.UserUiModel
import com.vallelix.ui.view.imageView.AvatarWithStatusImageView
import nl.vallelix.mytao.R

/** Rows of users (e.g. the @mention suggestions of a composer) in the layout of [itemType]; a tap goes to [onUserClicked]. */
class UserAdapterDelegate(private val itemType: UserListAdapter.ItemType) : AdapterDelegate<UserUiModel, UserAdapterDelegate.ViewHolder> {

    /**
     * This is read when a row is tapped, not when it is bound, so a callback set after binding
     * still applies; while it is null, taps do nothing.
     */
    var onUserClicked: ((UserUiModel) -> Unit)? = null

    /**
     * Using the layout id as the view type keeps it tied to the layout that onCreateViewHolder
     * inflates.
     */
    override fun getViewType(): Int = itemType.resId

    /**
     * This accepts every UserUiModel, whatever its position or the itemType.
     */
    override fun isForViewType(item: Any, position: Int): Boolean = item is UserUiModel

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(itemType.resId, parent, false))

    override fun onBindViewHolder(item: UserUiModel, holder: ViewHolder) {
        holder.name.text = item.name
        // With no url the view is cleared, so a recycled row doesn't keep an earlier user's avatar
        // or a pending load.
        item.avatarUrl?.let { Glide.with(holder.avatar).load(it).into(holder.avatar) }
            ?: Glide.with(holder.avatar).clear(holder.avatar)
        holder.itemView.setOnClickListener { onUserClicked?.invoke(item) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The layout needs an AvatarWithStatusImageView with this id; the holder keeps its inner
         * image view as the Glide target.
         */
        val avatar: ImageView = view.findViewById<AvatarWithStatusImageView>(R.id.avatarImage).avatarImage
        val name: TextView = view.findViewById(R.id.basic_row_item_name)
    }
}
