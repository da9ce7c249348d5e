/*
 * Renders the header row that carries the typed query in a suggestion list, for an adapter that
 * picks delegates by view type. Each holder is inflated once, then bindTo shows
 * suggestionHeaderText and stores the model. The click listener, set once at creation, passes the
 * stored model's query string, not the header text, to the callback.
 */
package com.vallelix.feature.search.global.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.controller.adapter.delegates.AdapterDelegate
import com.vallelix.extensions.getInflater
import com.vallelix.feature.search.global.SuggestionQueryUiModel
import nl.vallelix.vallelix.databinding.ItemSearchHeaderWithQueryBinding

class SearchSuggestionQueryHeaderDelegate(
    private val clickListener: (String) -> Unit
) : AdapterDelegate<SuggestionQueryUiModel, SearchSuggestionQueryHeaderDelegate.ViewHolder> {

    /**
     * The type is the hash of the model class rather than of this delegate class.
     */
    override fun getViewType(): Int = SuggestionQueryUiModel::class.hashCode()

    override fun isForViewType(item: Any, position: Int): Boolean = item is SuggestionQueryUiModel

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(
            binding = ItemSearchHeaderWithQueryBinding.inflate(parent.context.getInflater(), parent, false)
        )
    }

    override fun onBindViewHolder(item: SuggestionQueryUiModel, holder: ViewHolder) {
        holder.bindTo(item)
    }

    inner class ViewHolder(private val binding: ItemSearchHeaderWithQueryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Must be assigned by bindTo before a click, because the listener reads it and an unset
         * lateinit throws.
         */
        private lateinit var item: SuggestionQueryUiModel

        init {
            itemView.setOnClickListener {
                clickListener(item.query)
            }
        }

        fun bindTo(item: SuggestionQueryUiModel) {
            this.item = item

            with(binding) {
                queryHeaderTextView.text = item.suggestionHeaderText
            }
        }
    }
}
