/*
 * Shows section titles in a list: items of type Title are inflated into RowTitleBinding rows, and
 * each row's text view gets the item's title. It follows the same delegate pattern as the other
 * row types, with the view type taken from the Title class hash code.
 */
package com.vallelix.controller.adapter.delegates

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.extensions.getInflater
import nl.vallelix.vallelix.databinding.RowTitleBinding

class TitleDelegate(
    @SuppressWarnings("UnusedPrivateMember")
    private val context: Context
) : AdapterDelegate<Title, TitleDelegate.ViewHolder> {

    override fun getViewType() = Title::class.java.hashCode()

    /**
     * The position is ignored; any Title item matches, whatever its place in the list.
     */
    override fun isForViewType(item: Any, position: Int) = item is Title

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val binding = RowTitleBinding.inflate(parent.context.getInflater(), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(item: Title, holder: ViewHolder) {
        holder.bind(item)
    }

    /**
     * Nested rather than inner, because binding a title needs no state from the delegate.
     */
    class ViewHolder(private val binding: RowTitleBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(title: Title) {
            binding.titleTextView.text = title.title
        }
    }
}
