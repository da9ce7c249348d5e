/*
 * Adapts suggestion entries for a RecyclerView whose adapter routes rows by view type: each
 * SuggestionUiModel row gets a holder inflated from ItemSuggestionBinding and filled by bindTo.
 * bindTo sets the two text lines, hides the secondary one when blank and loads an icon through
 * Glide, whose request depends on the item's image source. The holder keeps the last bound item so
 * its single click listener, registered once at creation, reports that item and the holder's
 * adapter position to the callback passed into the delegate.
 */
package com.vallelix.feature.search.global.adapter

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.api.GlideApp
import com.vallelix.api.GlideRequest
import com.vallelix.controller.adapter.delegates.AdapterDelegate
import com.vallelix.extensions.getColorCompat
import com.vallelix.extensions.getInflater
import com.vallelix.extensions.setVisible
import com.vallelix.feature.search.global.SearchItemUiModel
import com.vallelix.feature.search.global.SuggestionUiModel
import nl.vallelix.mytao.R
import nl.vallelix.vallelix.databinding.ItemSuggestionBinding

class SearchSuggestionItemDelegate(
    private val suggestionItemClickListener: (SuggestionUiModel, Int) -> Unit
) : AdapterDelegate<SuggestionUiModel, SearchSuggestionItemDelegate.ViewHolder> {

    /**
     * The view type is the hash of this delegate's own class, so every instance of the delegate
     * reports the same type.
     */
    override fun getViewType(): Int = SearchSuggestionItemDelegate::class.hashCode()

    override fun isForViewType(item: Any, position: Int): Boolean = item is SuggestionUiModel

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(
            binding = ItemSuggestionBinding.inflate(parent.context.getInflater(), parent, false)
        )
    }

    override fun onBindViewHolder(item: SuggestionUiModel, holder: ViewHolder) {
        holder.bindTo(item)
    }

    inner class ViewHolder(private val binding: ItemSuggestionBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Read by the click listener, so a click before bindTo has stored an item would throw for
         * an uninitialised lateinit property.
         */
        private lateinit var item: SuggestionUiModel

        init {
            itemView.setOnClickListener {
                // adapterPosition can be RecyclerView.NO_POSITION (-1) when the holder is not
                // currently tied to an adapter position.
                suggestionItemClickListener(item, adapterPosition)
            }
        }

        fun bindTo(item: SuggestionUiModel) {
            this.item = item

            with(binding) {
                primaryTextView.text = item.primaryText
                secondaryTextView.text = item.secondaryText
                // isNotBlank treats whitespace-only text like empty text, so "  " also hides the
                // line.
                secondaryTextView.setVisible(item.secondaryText.isNotBlank())

                // Calling into on the same ImageView makes Glide drop any earlier request for it,
                // so a recycled row shows only the newest icon.
                val imageRequest = item.image.glideRequest()
                imageRequest.into(suggestionIconImageView)
            }
        }

        private fun SearchItemUiModel.ImageSource.glideRequest(): GlideRequest<Drawable> = when (this) {
            is SearchItemUiModel.ImageSource.Api -> {
                // Remote icons are fetched from the URL and cropped to a circle, with the request
                // tied to the item view's lifecycle.
                GlideApp.with(itemView)
                    .load(url)
                    .circleCrop()
            }

            is SearchItemUiModel.ImageSource.Local -> {
                // Local icons are layer drawables: tint the background and foreground layers separately
                val drawable = ContextCompat.getDrawable(itemView.context, iconId) as LayerDrawable

                // The hard cast throws if the layer is missing or is not a GradientDrawable,
                // whereas the foreground layer below is optional.
                val background =
                    drawable.findDrawableByLayerId(R.id.iconBackground) as GradientDrawable
                background.setTint(itemView.context.getColorCompat(R.color.suggestion_icon_background))

                drawable.findDrawableByLayerId(R.id.iconForeground)?.setTint(
                    itemView.context.getColorCompat(R.color.white)
                )

                // The already tinted drawable is handed to Glide as is, without the circle crop
                // used for remote images.
                GlideApp.with(itemView)
                    .load(drawable)
            }
        }
    }
}
