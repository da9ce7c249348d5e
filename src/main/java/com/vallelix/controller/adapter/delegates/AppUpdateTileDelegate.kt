/*
 * Renders app-update tiles inside a RecyclerView adapter built from delegates. The delegate claims
 * any item that is an AppUpdateTileUiModel, inflates the update layout, and passes each bound item
 * to its ViewHolder. The ViewHolder creates one renderer per part of the tile (header, avatar,
 * options, bubble title, body, interactions, restriction, timestamp, attachments) when it is
 * constructed, then reuses them on every bind. Click handlers are attached once in init and read
 * the mutable item field when tapped, so bind must store the item before any click reaches a
 * listener.
 */
package com.vallelix.controller.adapter.delegates

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.controller.adapter.delegates.renderers.AttachmentRenderer
import com.vallelix.controller.adapter.delegates.renderers.AuthorAvatarRenderer
import com.vallelix.controller.adapter.delegates.renderers.BodyRenderer
import com.vallelix.controller.adapter.delegates.renderers.BubbleRenderer
import com.vallelix.controller.adapter.delegates.renderers.InteractionRenderer
import com.vallelix.controller.adapter.delegates.renderers.OptionsRenderer
import com.vallelix.controller.adapter.delegates.renderers.RestrictionRenderer
import com.vallelix.controller.adapter.delegates.renderers.TileHeaderRenderer
import com.vallelix.controller.adapter.delegates.renderers.TimestampRenderer
import com.vallelix.extensions.getInflater
import com.vallelix.ui.models.AppUpdateTileUiModel
import com.vallelix.ui.models.AttachmentUiModel
import com.vallelix.ui.models.Commentable
import com.vallelix.ui.models.HasOptions
import com.vallelix.ui.models.Likeable
import com.vallelix.ui.models.Message
import com.vallelix.usecase.StringProvider
import com.vallelix.util.DateUtil
import com.vallelix.util.NetworkColors
import nl.vallelix.vallelix.databinding.ItemMessageUpdateBinding

/**
 * Every callback defaults to a no-op, so a caller passes only the ones its screen handles; taps on
 * other controls are still consumed but do nothing.
 */
class AppUpdateTileDelegate(
    private val context: Context,
    private val stringProvider: StringProvider,
    private val dateUtil: DateUtil,
    private val messageClickListener: (Message) -> Unit = {},
    private val messageOptionsClickListener: (HasOptions) -> Unit = {},
    private val userClickListener: (String?) -> Unit = {},
    private val appClickListener: (String) -> Unit = {},
    private val commentClickListener: (Commentable) -> Unit = {},
    private val recipientsClickListener: (Message) -> Unit = {},
    private val likeClickListener: (Likeable) -> Unit = {},
    private val likersClickListener: (Likeable) -> Unit = {},
    private val attachmentClickListener: (AttachmentUiModel) -> Unit = {},
    private val sliderAttachmentClickListener: (AttachmentUiModel.Slider, Int) -> Unit = { _, _ -> },
    private val urlClickListener: (String) -> Unit = {}
) : AdapterDelegate<AppUpdateTileUiModel, AppUpdateTileDelegate.ViewHolder> {

    // The type id is the hash code of the model's Class object, so every instance of this delegate
    // reports the same id within one process run.
    override fun getViewType(): Int {
        return AppUpdateTileUiModel::class.java.hashCode()
    }

    // Position is ignored: only the runtime type of the item decides whether this delegate handles
    // it.
    override fun isForViewType(item: Any, position: Int): Boolean {
        return item is AppUpdateTileUiModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the inflater apply the parent's layout params.
        val binding = ItemMessageUpdateBinding.inflate(context.getInflater(), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(item: AppUpdateTileUiModel, holder: ViewHolder) {
        holder.bind(item)
    }

    // Inner so the holder can reach the delegate's listeners, string provider and date util
    // without copying them.
    inner class ViewHolder(binding: ItemMessageUpdateBinding) : RecyclerView.ViewHolder(binding.root) {

        private val headerViewBinding = binding.messageUpdateView.messageHeaderView
        private val headerRenderer = TileHeaderRenderer<AppUpdateTileUiModel>(
            headerViewBinding.messageHeaderTextView,
            recipientsClickListener = recipientsClickListener
        )
        /**
         * The avatar renderer gets the whole row and the header text, not only the image view.
         */
        private val avatarRenderer = AuthorAvatarRenderer<AppUpdateTileUiModel>(
            itemView,
            headerViewBinding.messageAvatarImageView,
            headerViewBinding.messageHeaderTextView
        )
        private val optionRendered = OptionsRenderer(headerViewBinding.headerOptionsCompatImageButton)
        private val bubbleTitleViewBinding = binding.messageUpdateView.messageBubbleTitleView
        private val bubbleRenderer =
            BubbleRenderer(bubbleTitleViewBinding.bubbleTitleLinearLayout, bubbleTitleViewBinding.bubbleTitleTextView)
        private val footerViewBinding = binding.messageUpdateView.messageFooterView
        private val countersViewBinding = binding.messageUpdateView.messageCountersView
        private val interactionRenderer = InteractionRenderer(
            footerViewBinding.messageFooterLinearLayout,
            footerViewBinding.likeImageButton,
            countersViewBinding.countersLikesTextView,
            countersViewBinding.countersCommentsTextView,
            countersViewBinding.countersExtrasTextView,
            countersViewBinding.counterExtrasSeparatorView,
            countersViewBinding.counterLikesSeparatorView,
            countersViewBinding.countersLinearLayout
        )
        private val bodyRenderer = BodyRenderer(
            binding.messageUpdateView.messageBodyView.messageBodyText,
            binding.messageUpdateView.messageReadMoreView.messageReadMoreText,
            userClickListener,
            messageClickListener,
            urlClickListener
        )
        /**
         * Receives the same footer layout as interactionRenderer, so both renderers can act on it.
         */
        private val restrictionRenderer = RestrictionRenderer(
            footerViewBinding.messageFooterLinearLayout,
            binding.messageUpdateView.messageFooterLockedView.messageFooterLockedLayout,
            binding.messageUpdateView.messageFooterLockedView.messageFooterLockedText,
            stringProvider
        )
        private val timestampRenderer = TimestampRenderer(
            headerViewBinding.messageTimestampTextView,
            headerViewBinding.isEditedTextView,
            headerViewBinding.isEditedDividerTextView,
            headerViewBinding.messageTimestampImageView,
            headerViewBinding.isEndedDividerTextView,
            headerViewBinding.isEndedTextView,
            dateUtil
        )
        /**
         * The cast requires the inflated root to be a ViewGroup; any other root type throws
         * ClassCastException while the holder is being built.
         */
        private val attachmentRenderer = AttachmentRenderer(
            itemView as ViewGroup,
            binding.messageUpdateView.messageEmbedView.messageEmbedLayout,
            attachmentClickListener,
            sliderAttachmentClickListener
        )

        /**
         * Reassigned on every bind as the holder is recycled, so the click lambdas always act on
         * the item currently shown; a tap before the first bind throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var item: AppUpdateTileUiModel

        init {
            itemView.setOnClickListener { messageClickListener(item) }
            footerViewBinding.likeImageButton.setOnClickListener { likeClickListener(item) }
            countersViewBinding.countersLikesTextView.setOnClickListener { likersClickListener(item) }
            footerViewBinding.commentImageButton.setOnClickListener { commentClickListener(item) }
            // Avatar taps go to appClickListener with the author's eid; when authorEid is null,
            // let skips the call and the tap does nothing.
            headerViewBinding.messageAvatarImageView.setOnClickListener { item.authorEid?.let(appClickListener) }
            headerViewBinding.headerOptionsCompatImageButton.setOnClickListener { messageOptionsClickListener(item) }

            // These colours do not depend on the item, so they are applied once here rather than
            // on every bind.
            with(NetworkColors.getInstance()) {
                headerViewBinding.messageHeaderTextView.setLinkTextColor(defaultPrimaryTextColor)
                // Without LinkMovementMethod, link spans in the header text would be drawn but
                // would not respond to taps.
                headerViewBinding.messageHeaderTextView.movementMethod = LinkMovementMethod.getInstance()
                binding.messageUpdateView.messageReadMoreView.messageReadMoreText.setTextColor(networkLinkColor)
            }
        }

        fun bind(item: AppUpdateTileUiModel) {
            // Stored before rendering so that any click from this point on targets the new item.
            this.item = item

            // Most renderers take the whole item; the bubble and interaction renderers receive
            // only their sub-models.
            bodyRenderer.render(item)
            bubbleRenderer.render(item.bubble)
            interactionRenderer.render(item.interactions)
            // Runs after interactionRenderer; if both change the shared footer layout, the state
            // this call leaves is the one shown.
            restrictionRenderer.render(item)
            optionRendered.render(item)
            timestampRenderer.render(item)
            attachmentRenderer.render(item)
            avatarRenderer.render(item)
            headerRenderer.render(item)
        }
    }
}
