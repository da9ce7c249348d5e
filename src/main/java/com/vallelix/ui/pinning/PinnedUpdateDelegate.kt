/*
 * Shows pinned updates as list tiles through adapter delegates. The adapter selects items through
 * isForViewType, creates a holder from the inflated layout and calls bind. bind renders pinner,
 * header, avatar, timestamp and message body through shared renderers, then sets the border. Taps
 * on the tile and one body callback go to clickListener; the pin icon's more button goes to
 * showMoreClickListener.
 */
package com.vallelix.ui.pinning

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.controller.adapter.delegates.AdapterDelegate
import com.vallelix.controller.adapter.delegates.renderers.AuthorAvatarRenderer
import com.vallelix.controller.adapter.delegates.renderers.BodyRenderer
import com.vallelix.controller.adapter.delegates.renderers.PinnerRenderer
import com.vallelix.controller.adapter.delegates.renderers.TileHeaderRenderer
import com.vallelix.controller.adapter.delegates.renderers.TimestampRenderer
import com.vallelix.extensions.inflater
import com.vallelix.extensions.setVisible
import com.vallelix.ui.models.Message
import com.vallelix.util.DateUtil
import nl.vallelix.mytao.R
import nl.vallelix.vallelix.databinding.ItemPinnedUpdateBinding

class PinnedUpdateDelegate(
    private val dateUtil: DateUtil,
    private val clickListener: (Message) -> Unit,
    private val showMoreClickListener: (Message) -> Unit,
) : AdapterDelegate<PinnedUpdateUiModel, PinnedUpdateDelegate.ViewHolder> {

    /**
     * Derived from the model class, so all pinned updates share one view type.
     */
    override fun getViewType(): Int = PinnedUpdateUiModel::class.java.hashCode()

    override fun isForViewType(item: Any, position: Int): Boolean = item is PinnedUpdateUiModel

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(ItemPinnedUpdateBinding.inflate(parent.context.inflater, parent, false))

    override fun onBindViewHolder(item: PinnedUpdateUiModel, holder: ViewHolder) = holder.bind(item)

    inner class ViewHolder(private val binding: ItemPinnedUpdateBinding) : RecyclerView.ViewHolder(binding.root) {
        private val header = binding.messageHeaderView
        private val pinnerRenderer = PinnerRenderer(
            binding.viewPinnerInfo.pinInfoContainer, binding.viewPinnerInfo.pinnerNameTextView, binding.viewPinnerInfo.pinMoreIcon,
        )
        private val headerRenderer = TileHeaderRenderer<PinnedUpdateUiModel>(header.messageHeaderTextView)
        private val avatarRenderer = AuthorAvatarRenderer<PinnedUpdateUiModel>(itemView, header.messageAvatarImageView)
        // Only the timestamp and edited views are passed, with dateUtil named, so the renderer's
        // other view parameters keep their defaults.
        private val timestampRenderer = TimestampRenderer(
            header.messageTimestampTextView, header.isEditedTextView, header.isEditedDividerTextView, dateUtil = dateUtil,
        )
        // Of the three callbacks only the second acts: it forwards the message it receives to
        // clickListener, while the first and third are empty.
        private val bodyRenderer = BodyRenderer(
            binding.messageBodyView.messageBodyText, binding.messageReadMoreView.messageReadMoreText,
            {}, { clickListener(it) }, {},
        )
        // Assigned at the start of each bind; the click lambdas read it when tapped, so a recycled
        // holder reports its current item.
        private lateinit var item: PinnedUpdateUiModel

        // Listeners are attached once per holder, not per bind; the header's options button stays
        // hidden on pinned tiles.
        init {
            itemView.setOnClickListener { clickListener(item) }
            binding.viewPinnerInfo.pinMoreIcon.setOnClickListener { showMoreClickListener(item) }
            header.headerOptionsCompatImageButton.setVisible(false)
        }

        fun bind(item: PinnedUpdateUiModel) {
            this.item = item
            pinnerRenderer.render(item)
            headerRenderer.render(item)
            avatarRenderer.render(item)
            timestampRenderer.render(item)
            bodyRenderer.render(item)
            // Resource 0 removes a border left from an earlier bind of this recycled holder.
            binding.pinnedUpdateItemContainer.setBackgroundResource(if (item.borderVisible) R.drawable.background_pinned_messages_container else 0)
        }
    }
}
