/*
 * Adapter delegate that draws global search result rows for SearchItemUiModel and reports taps on
 * them. The host adapter sends any SearchItemUiModel here through isForViewType and creates
 * holders through onCreateViewHolder. It binds each holder with bindTo, which keeps the bound item
 * so that the single click listener passes the current one.
 */
package com.vallelix.feature.search.global.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.api.GlideApp
import com.vallelix.controller.adapter.delegates.AdapterDelegate
import com.vallelix.extensions.getInflater
import com.vallelix.extensions.setVisible
import com.vallelix.feature.search.global.SearchItemUiModel
import nl.vallelix.vallelix.databinding.ItemSearchResultBinding

class SearchItemDelegate(
    private val clickListener: (SearchItemUiModel) -> Unit
) : AdapterDelegate<SearchItemUiModel, SearchItemDelegate.ViewHolder> {

    /**
     * The class hash serves as the view type, so it stays the same for this delegate within a
     * process.
     */
    override fun getViewType(): Int = SearchItemDelegate::class.hashCode()

    override fun isForViewType(item: Any, position: Int): Boolean = item is SearchItemUiModel

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(ItemSearchResultBinding.inflate(parent.context.getInflater(), parent, false))

    override fun onBindViewHolder(item: SearchItemUiModel, holder: ViewHolder) = holder.bindTo(item)

    inner class ViewHolder(private val binding: ItemSearchResultBinding) : RecyclerView.ViewHolder(binding.root) {
        private lateinit var item: SearchItemUiModel

        init {
            // Set once per holder but reads item at click time, so it follows every rebind.
            itemView.setOnClickListener { clickListener(item) }
        }

        fun bindTo(item: SearchItemUiModel) {
            this.item = item
            binding.primaryTextView.text = item.primaryText
            binding.secondaryTextView.text = item.secondaryText
            // Blank secondary text hides the second line.
            binding.secondaryTextView.setVisible(item.secondaryText.isNotBlank())
            when (val image = item.image) {
                is SearchItemUiModel.ImageSource.Api -> GlideApp.with(itemView).load(image.url).circleCrop().into(binding.iconImageView)
                is SearchItemUiModel.ImageSource.Local -> {
                    // Clearing first stops a pending remote load from an earlier bind from
                    // overwriting the local icon on a recycled row.
                    GlideApp.with(itemView).clear(binding.iconImageView)
                    binding.iconImageView.setImageResource(image.iconId)
                }
            }
        }
    }
}
