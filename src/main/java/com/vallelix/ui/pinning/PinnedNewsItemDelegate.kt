/*
 * Renders one pinned news message as a page of the pinned-items pager: pinner info, header image,
 * timestamp, recipients badge, author avatar and name, and title. Each ViewHolder builds its
 * renderers once from the bound layout and, on bind, hands the model to each of them in turn.
 * Clicks on the card or its read-full button go to clickListener, and the pinner's more icon goes
 * to showMoreClickListener, all with the last bound model.
 */
package com.vallelix.ui.pinning

import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.controller.adapter.delegates.AdapterDelegate
import com.vallelix.controller.adapter.delegates.renderers.HeaderImageRenderer
import com.vallelix.controller.adapter.delegates.renderers.PinnerRenderer
import com.vallelix.controller.adapter.delegates.renderers.RecipientRenderer
import com.vallelix.controller.adapter.delegates.renderers.TimestampRenderer
import com.vallelix.controller.adapter.delegates.renderers.UserAuthorAvatarRenderer
import com.vallelix.extensions.inflater
import com.vallelix.extensions.setVisible
import com.vallelix.ui.models.Message
import com.vallelix.util.DateUtil
import com.vallelix.util.NetworkColors
import nl.vallelix.mytao.R
import nl.vallelix.vallelix.databinding.ItemPinnedNewsBinding

class PinnedNewsItemDelegate(
    private val dateUtil: DateUtil,
    private val clickListener: (Message) -> Unit,
    private val showMoreClickListener: (Message) -> Unit,
) : AdapterDelegate<PinnedNewsItemUiModel, PinnedNewsItemDelegate.ViewHolder> {

    override fun getViewType(): Int = PinnedNewsItemUiModel::class.java.hashCode()

    override fun isForViewType(item: Any, position: Int): Boolean {
        return item is PinnedNewsItemUiModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val binding = ItemPinnedNewsBinding.inflate(parent.context.inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(item: PinnedNewsItemUiModel, holder: ViewHolder) {
        holder.bind(item)
    }

    /**
     * Kotlin runs the field initializers and the init block in declaration order, so the renderers
     * exist before init and before any bind.
     */
    inner class ViewHolder(private val binding: ItemPinnedNewsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val pinnerRenderer = PinnerRenderer(
            binding.viewPinnerInfo.pinInfoContainer,
            binding.viewPinnerInfo.pinnerNameTextView,
            binding.viewPinnerInfo.pinMoreIcon,
        )

        private val headerImageRenderer: HeaderImageRenderer = HeaderImageRenderer(
            itemView,
            binding.viewChildNewsCover.headerImageView
        )

        /**
         * Some views are looked up by id from itemView instead of through the binding.
         */
        private val timestampRenderer = TimestampRenderer(
            binding.viewChildNewsAuthor.messageTimestampTextView,
            binding.viewChildNewsAuthor.isEditedTextView,
            binding.viewChildNewsAuthor.isEditedDividerTextView,
            itemView.findViewById(R.id.messageTimestampImageView),
            itemView.findViewById(R.id.isEndedDividerTextView),
            itemView.findViewById(R.id.isEndedTextView),
            dateUtil
        )

        private val recipientRenderer = RecipientRenderer(binding.viewChildNewsCover.recipientLabelTextView)

        private val avatarRenderer = UserAuthorAvatarRenderer<PinnedNewsItemUiModel>(
            itemView,
            binding.viewChildNewsAuthor.messageAvatarImageView,
            itemView.findViewById(R.id.messageHeaderTextView)
        )

        private lateinit var item: PinnedNewsItemUiModel

        /**
         * Styling and listeners depend only on the network colors and the holder, so they are set
         * once here rather than on each bind.
         */
        init {
            val networkColors = NetworkColors.getInstance()
            binding.readFullButton.setTextColor(networkColors.networkButtonColor)
            // Alpha 26 of 255 gives the button background about 10% opacity of the same color as
            // its text.
            val backgroundColor = ColorUtils.setAlphaComponent(networkColors.networkButtonColor, 26)
            binding.readFullButton.setBackgroundColor(backgroundColor)

            // Listeners read item when clicked, so they act on the most recently bound model; a
            // click before any bind would throw because item is still unset.
            itemView.setOnClickListener { clickListener(item) }
            binding.readFullButton.setOnClickListener { clickListener(item) }
            binding.viewPinnerInfo.pinMoreIcon.setOnClickListener { showMoreClickListener(item) }
        }

        fun bind(item: PinnedNewsItemUiModel) {
            this.item = item

            pinnerRenderer.render(item)
            headerImageRenderer.render(item.headerImageUrl)
            timestampRenderer.render(item)
            recipientRenderer.render(item.recipientsBadge)
            avatarRenderer.render(item)

            // Resource 0 clears the background, so the border drawable appears only when
            // borderVisible is true.
            binding.pinnedNewsItemContainer.setBackgroundResource(if (item.borderVisible) R.drawable.background_pinned_messages_container else 0)

            // The header options button is hidden on every bind, whatever the model holds.
            binding.viewChildNewsCover.headerOptionsCompatImageButton.setVisible(false)
            binding.messageNewsTitleView.messageNewsTitleTextView.text = item.title
            binding.viewChildNewsAuthor.authorHeader.text = item.authorName
        }
    }
}
