/*
 * Binds user-written update tiles. Each holder builds its renderers once against the views of the
 * included update layout and sets its click handlers once in init. Those handlers read the item
 * last stored by bind. bind stores the item and runs every renderer over it in a fixed order, so a
 * reused holder is fully rewritten by the new update. Unlike the titled tile, every handler passes
 * the item straight to its listener, because UpdateTileUiModel is accepted by each listener type.
 */
package com.vallelix.controller.adapter.delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.controller.adapter.delegates.renderers.AttachmentRenderer
import com.vallelix.controller.adapter.delegates.renderers.BodyRenderer
import com.vallelix.controller.adapter.delegates.renderers.BubbleRenderer
import com.vallelix.controller.adapter.delegates.renderers.InteractionRenderer
import com.vallelix.controller.adapter.delegates.renderers.OptionsRenderer
import com.vallelix.controller.adapter.delegates.renderers.PinnerRenderer
import com.vallelix.controller.adapter.delegates.renderers.RestrictionRenderer
import com.vallelix.controller.adapter.delegates.renderers.TileHeaderRenderer
import com.vallelix.controller.adapter.delegates.renderers.TimestampRenderer
import com.vallelix.controller.adapter.delegates.renderers.UserAuthorAvatarRenderer
import com.vallelix.extensions.inflater
import com.vallelix.ui.models.AttachmentUiModel
import com.vallelix.ui.models.Commentable
import com.vallelix.ui.models.HasOptions
import com.vallelix.ui.models.Likeable
import com.vallelix.ui.models.Message
import com.vallelix.ui.models.UpdateTileUiModel
import com.vallelix.usecase.StringProvider
import com.vallelix.util.DateUtil
import nl.vallelix.vallelix.databinding.ItemMessageUpdateBinding

/** The tile of an update written by a user, in the stream. */
class UpdateTileDelegate(
    private val stringProvider: StringProvider,
    private val dateUtil: DateUtil,
    private val messageClickListener: (Message) -> Unit = {},
    private val messageOptionsClickListener: (HasOptions) -> Unit = {},
    private val userClickListener: (String?) -> Unit = {},
    private val commentClickListener: (Commentable) -> Unit = {},
    private val recipientsClickListener: (Message) -> Unit = {},
    private val likeClickListener: (Likeable) -> Unit = {},
    private val likersClickListener: (Likeable) -> Unit = {},
    private val attachmentClickListener: (AttachmentUiModel) -> Unit = {},
    private val urlClickListener: (String) -> Unit = {},
) : AdapterDelegate<UpdateTileUiModel, UpdateTileDelegate.ViewHolder> {

    // One fixed id for every update tile, taken from the model class's hash code.
    override fun getViewType(): Int = UpdateTileUiModel::class.java.hashCode()

    override fun isForViewType(item: Any, position: Int): Boolean = item is UpdateTileUiModel

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(ItemMessageUpdateBinding.inflate(parent.context.inflater, parent, false))

    override fun onBindViewHolder(item: UpdateTileUiModel, holder: ViewHolder) = holder.bind(item)

    // The binding is not kept as a property; after construction only its nested update view is
    // used.
    inner class ViewHolder(binding: ItemMessageUpdateBinding) : RecyclerView.ViewHolder(binding.root) {
        private val view = binding.messageUpdateView
        private val header = view.messageHeaderView
        private val footer = view.messageFooterView
        private val counters = view.messageCountersView
        // Writes the header text and sends taps on it to the recipients listener.
        private val headerRenderer = TileHeaderRenderer<UpdateTileUiModel>(header.messageHeaderTextView, recipientsClickListener)
        // Typed to the single model class, so unlike the titled tile it can be built once per
        // holder.
        private val avatarRenderer = UserAuthorAvatarRenderer<UpdateTileUiModel>(itemView, header.messageAvatarImageView)
        private val optionsRenderer = OptionsRenderer(header.headerOptionsCompatImageButton)
        private val bubbleRenderer = BubbleRenderer(view.messageBubbleTitleView.bubbleTitleLinearLayout, view.messageBubbleTitleView.bubbleTitleTextView)
        private val interactionRenderer = InteractionRenderer(
            footer.messageFooterLinearLayout, footer.likeImageButton, counters.countersLikesTextView, counters.countersCommentsTextView,
            counters.countersExtrasTextView, counters.counterExtrasSeparatorView, counters.counterLikesSeparatorView, counters.countersLinearLayout,
        )
        private val bodyRenderer = BodyRenderer(
            view.messageBodyView.messageBodyText, view.messageReadMoreView.messageReadMoreText, userClickListener, messageClickListener, urlClickListener,
        )
        private val restrictionRenderer = RestrictionRenderer(
            footer.messageFooterLinearLayout, view.messageFooterLockedView.messageFooterLockedLayout,
            view.messageFooterLockedView.messageFooterLockedText, stringProvider,
        )
        private val timestampRenderer = TimestampRenderer(
            header.messageTimestampTextView, header.isEditedTextView, header.isEditedDividerTextView, header.messageTimestampImageView,
            header.isEndedDividerTextView, header.isEndedTextView, dateUtil,
        )
        private val pinnerRenderer = PinnerRenderer(
            view.viewPinnerInfo.pinInfoContainer, view.viewPinnerInfo.pinnerNameTextView, view.viewPinnerInfo.pinMoreIcon,
        )
        // The root of the item layout must be a ViewGroup, or creating the holder fails on this
        // cast. No slider listener is passed, so taps on slider images fall to the renderer's
        // default, which does nothing.
        private val attachmentRenderer = AttachmentRenderer(itemView as ViewGroup, view.messageEmbedView.messageEmbedLayout, attachmentClickListener)
        // Assigned first in bind, so every handler in init reports the update currently shown.
        private lateinit var item: UpdateTileUiModel

        init {
            itemView.setOnClickListener { messageClickListener(item) }
            footer.likeImageButton.setOnClickListener { likeClickListener(item) }
            // A tap on the likes counter opens the likers, while the like button likes the update.
            counters.countersLikesTextView.setOnClickListener { likersClickListener(item) }
            footer.commentImageButton.setOnClickListener { commentClickListener(item) }
            // The author id may be null; the user listener accepts that.
            header.messageAvatarImageView.setOnClickListener { userClickListener(item.authorEid) }
            header.headerOptionsCompatImageButton.setOnClickListener { messageOptionsClickListener(item) }
        }

        fun bind(item: UpdateTileUiModel) {
            this.item = item
            pinnerRenderer.render(item)
            headerRenderer.render(item)
            avatarRenderer.render(item)
            optionsRenderer.render(item)
            bubbleRenderer.render(item.bubble)
            bodyRenderer.render(item)
            // Clears the embed layout and builds new attachment views on every bind.
            attachmentRenderer.render(item)
            timestampRenderer.render(item)
            interactionRenderer.render(item.interactions)
            // The restriction renderer runs after the interaction renderer and shares the footer
            // layout with it, so if both change that layout, its change is the one that stays.
            restrictionRenderer.render(item)
        }
    }
}
