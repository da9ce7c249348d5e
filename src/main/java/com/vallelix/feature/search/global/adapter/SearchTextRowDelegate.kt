/*
 * Shows one row class as a padded TextView, optionally bold. It reads the text through the given
 * function and sends taps to the optional handler. The adapter picks this delegate for any item
 * that is an instance of itemClass.
 */
package com.vallelix.feature.search.global.adapter

import android.graphics.Typeface
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.controller.adapter.delegates.AdapterDelegate

/** Plain text rows: section titles, "show all" links and filter pills; [text] reads an item's text, [onClick] gets the tapped item. */
class SearchTextRowDelegate<T : Any>(
    private val itemClass: Class<T>,
    private val bold: Boolean,
    private val text: (T) -> String,
    private val onClick: ((T) -> Unit)? = null
) : AdapterDelegate<T, SearchTextRowDelegate<T>.ViewHolder> {

    /**
     * The view type comes from the item class, so two delegates for the same class would get the
     * same view type.
     */
    override fun getViewType(): Int = itemClass.hashCode()

    override fun isForViewType(item: Any, position: Int): Boolean = itemClass.isInstance(item)

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Converts 12dp to pixels for this screen's density.
            val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics).toInt()
            setPadding(padding, padding, padding, padding)
            if (bold) setTypeface(typeface, Typeface.BOLD)
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(item: T, holder: ViewHolder) = holder.bindTo(item)

    /**
     * Inner, so the holder can reach the delegate's text and onClick.
     */
    inner class ViewHolder(private val textView: TextView) : RecyclerView.ViewHolder(textView) {
        // Set in bindTo before the view can be tapped. The click handler reads it, so a recycled
        // holder reports the item it is bound to now.
        private lateinit var item: T

        init {
            // The listener is set once per holder and only when a handler exists, so rows without
            // onClick are not clickable.
            onClick?.let { click -> textView.setOnClickListener { click(item) } }
        }

        fun bindTo(item: T) {
            this.item = item
            textView.text = text(item)
        }
    }
}
