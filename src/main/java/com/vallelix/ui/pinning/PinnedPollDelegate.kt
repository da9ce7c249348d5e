/*
 * Shows pinned polls in a list built from adapter delegates. The adapter selects items through
 * isForViewType, creates a ViewHolder from the inflated layout and binds each item. The holder
 * renders pinner, header, avatar and timestamp through shared renderers, sets the poll title and
 * the open-poll button text, and sends taps back to the two listeners given at construction.
 */
package com.vallelix.ui.pinning

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.controller.adapter.delegates.AdapterDelegate
import com.vallelix.controller.adapter.delegates.renderers.AuthorAvatarRenderer
import com.vallelix.controller.adapter.delegates.renderers.PinnerRenderer
import com.vallelix.controller.adapter.delegates.renderers.TileHeaderRenderer
import com.vallelix.controller.adapter.delegates.renderers.TimestampRenderer
import com.vallelix.extensions.inflater
import com.vallelix.extensions.setVisible
import com.vallelix.ui.models.Message
import com.vallelix.usecase.StringProvider
import com.vallelix.util.DateUtil
import nl.vallelix.mytao.R
import nl.vallelix.vallelix.databinding.ItemPinnedPollBinding

class PinnedPollDelegate(
    private val stringProvider: StringProvider,
    private val dateUtil: DateUtil,
    private val clickListener: (Message) -> Unit,
    private val showMoreClickListener: (Message) -> Unit,
) : AdapterDelegate<PinnedPollUiModel, PinnedPollDelegate.ViewHolder> {

    /**
     * Derived from the model class, so all pinned polls share one view type, whatever the
     * instance.
     */
    override fun getViewType(): Int = PinnedPollUiModel::class.java.hashCode()

    override fun isForViewType(item: Any, position: Int): Boolean = item is PinnedPollUiModel

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(ItemPinnedPollBinding.inflate(parent.context.inflater, parent, false))

    override fun onBindViewHolder(item: PinnedPollUiModel, holder: ViewHolder) = holder.bind(item)

    /**
     * Inner, so the holder reaches the delegate's listeners, stringProvider and dateUtil directly.
     */
    inner class ViewHolder(private val binding: ItemPinnedPollBinding) : RecyclerView.ViewHolder(binding.root) {
        private val header = binding.messageHeaderView
        private val pinnerRenderer = PinnerRenderer(
            binding.viewPinnerInfo.pinInfoContainer, binding.viewPinnerInfo.pinnerNameTextView, binding.viewPinnerInfo.pinMoreIcon,
        )
        private val headerRenderer = TileHeaderRenderer<PinnedPollUiModel>(header.messageHeaderTextView)
        private val avatarRenderer = AuthorAvatarRenderer<PinnedPollUiModel>(itemView, header.messageAvatarImageView)
        private val timestampRenderer = TimestampRenderer(
            header.messageTimestampTextView, header.isEditedTextView, header.isEditedDividerTextView,
            header.messageTimestampImageView, header.isEndedDividerTextView, header.isEndedTextView, dateUtil,
        )
        // Set at the start of each bind; the click lambdas read it at tap time, so a recycled
        // holder reports the item it currently shows.
        private lateinit var item: PinnedPollUiModel

        // Listeners are attached once per holder, not on each bind; the header's options button is
        // hidden, and the pin icon is the one wired to showMoreClickListener.
        init {
            itemView.setOnClickListener { clickListener(item) }
            binding.openPollButton.setOnClickListener { clickListener(item) }
            binding.viewPinnerInfo.pinMoreIcon.setOnClickListener { showMoreClickListener(item) }
            header.headerOptionsCompatImageButton.setVisible(false)
        }

        fun bind(item: PinnedPollUiModel) {
            this.item = item
            pinnerRenderer.render(item)
            headerRenderer.render(item)
            avatarRenderer.render(item)
            timestampRenderer.render(item)
            binding.pollTitleTextView.text = item.title
            // The first argument is true only when voting is allowed, the user hasn't voted and
            // the poll hasn't ended; allowed, not voted and ended gives false, true, false.
            binding.openPollButton.text = stringProvider.getPollButtonText(
                item.isVoteAllowed && !item.hasUserVoted && !item.isEnded, item.isEnded, item.hasUserVoted,
            )
            // Resource 0 clears a border left over from an earlier bind of this recycled holder.
            binding.pinnedPollItemContainer.setBackgroundResource(if (item.borderVisible) R.drawable.background_pinned_messages_container else 0)
        }
    }
}
