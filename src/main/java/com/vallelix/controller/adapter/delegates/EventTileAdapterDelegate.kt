/*
 * Binds EventModel items into event tiles. The holder is an inner class, so its click handler, set
 * once when the holder is created, can reach the delegate's listener; each bind stores the event
 * that handler reports. The date, location and status views are set or hidden on every bind, so a
 * recycled tile keeps nothing from the previous event.
 */
package com.vallelix.controller.adapter.delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.extensions.inflater
import com.vallelix.extensions.setVisible
import com.vallelix.module.data.model.domain.EventModel
import com.vallelix.module.data.model.domain.HasEventModel
import nl.vallelix.mytao.R
import nl.vallelix.vallelix.databinding.ItemEventTileBinding
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** An event in the events list: title, time, place and the user's answer (or that it was cancelled); a tap opens it. */
class EventTileAdapterDelegate(private val listener: OnEventClicked) : AdapterDelegate<EventModel, EventTileAdapterDelegate.ViewHolder> {

    fun interface OnEventClicked {
        fun onEventTileClicked(event: EventModel)
    }

    override fun getViewType(): Int = EventModel::class.java.hashCode()

    override fun isForViewType(item: Any, position: Int): Boolean = item is EventModel

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(ItemEventTileBinding.inflate(parent.context.inflater, parent, false))

    override fun onBindViewHolder(item: EventModel, holder: ViewHolder) = holder.bind(item)

    inner class ViewHolder(private val binding: ItemEventTileBinding) : RecyclerView.ViewHolder(binding.root) {
        // Assigned at the start of every bind; the click handler reads it, so it always reports
        // the event currently shown.
        private lateinit var event: EventModel

        init {
            itemView.setOnClickListener { listener.onEventTileClicked(event) }
        }

        fun bind(item: EventModel) {
            event = item
            // All-day events get a medium date only; other events get a medium date plus a short
            // time, both in the device locale.
            val formatter = if (item.isAllDay) DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
            else DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT)
            binding.eventTitleTextView.text = item.title
            // Missing dates are dropped before joining: a start and an end give "start - end",
            // only one date gives that date alone, and no dates give empty text.
            binding.eventDateTextView.text = listOfNotNull(item.startDate, item.endDate).joinToString(" - ") { formatter.format(it) }
            binding.eventLocationTextView.text = item.location?.name
            // Hidden when the location or its name is null or empty.
            binding.eventLocationTextView.setVisible(!item.location?.name.isNullOrEmpty())
            // Cancellation wins over any answer; a response other than the three listed, or none,
            // leaves status null and hides the view.
            val status = when {
                item.isCancelled -> R.string.EVENT_CANCELLED
                item.response == HasEventModel.EventResponse.ATTEND -> R.string.RSVP_YES
                item.response == HasEventModel.EventResponse.MAYBE -> R.string.RSVP_MAYBE
                item.response == HasEventModel.EventResponse.DECLINE -> R.string.RSVP_NO
                else -> null
            }
            binding.eventStatusTextView.setVisible(status != null)
            // The text is set only when there is a status; otherwise the view was just hidden.
            status?.let { binding.eventStatusTextView.setText(it) }
        }
    }
}
