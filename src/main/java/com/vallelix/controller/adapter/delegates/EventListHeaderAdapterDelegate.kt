/*
 * Shows each String item of a delegate-driven list as a header row by writing the text into the
 * inflated header binding; any String in the list is taken as a header.
 */
package com.vallelix.controller.adapter.delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.extensions.inflater
import nl.vallelix.vallelix.databinding.ItemEventListHeaderBinding

/** The header of a part of the events list ("This week", "Later", ...): the list's String items. */
class EventListHeaderAdapterDelegate : AdapterDelegate<String, EventListHeaderAdapterDelegate.ViewHolder> {

    /**
     * The id comes from this delegate's own class, not from String, and is the same for every
     * header row.
     */
    override fun getViewType(): Int = EventListHeaderAdapterDelegate::class.java.hashCode()

    override fun isForViewType(item: Any, position: Int): Boolean = item is String

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(ItemEventListHeaderBinding.inflate(parent.context.inflater, parent, false))

    override fun onBindViewHolder(item: String, holder: ViewHolder) {
        holder.binding.eventHeaderTextView.text = item
    }

    class ViewHolder(val binding: ItemEventListHeaderBinding) : RecyclerView.ViewHolder(binding.root)
}
