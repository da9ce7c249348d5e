/*
 * Binds news, poll and event tiles that share one titled layout, so a single view-type id covers
 * all three. Each holder builds its renderers once, wired to its own views, and sets its click
 * handlers once in init. Those handlers read the item stored by the last bind and act only when it
 * has the needed interface. bind stores the item, runs the shared bindCommon and the type's own
 * parts through a when on the concrete type, and then hides the poll and news parts for the other
 * types, because one holder may be reused for any of the three.
 */
package com.vallelix.controller.adapter.delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.api.GlideApp
import com.vallelix.controller.adapter.delegates.renderers.AnswersRenderer
import com.vallelix.controller.adapter.delegates.renderers.BodyRenderer
import com.vallelix.controller.adapter.delegates.renderers.BubbleRenderer
import com.vallelix.controller.adapter.delegates.renderers.InteractionRenderer
import com.vallelix.controller.adapter.delegates.renderers.OptionsRenderer
import com.vallelix.controller.adapter.delegates.renderers.RestrictionRenderer
import com.vallelix.controller.adapter.delegates.renderers.TimestampRenderer
import com.vallelix.controller.adapter.delegates.renderers.UserAuthorAvatarRenderer
import com.vallelix.extensions.inflater
import com.vallelix.extensions.setVisible
import com.vallelix.ui.models.Commentable
import com.vallelix.ui.models.EventTileUiModel
import com.vallelix.ui.models.HasAvatar
import com.vallelix.ui.models.HasBody
import com.vallelix.ui.models.HasOptions
import com.vallelix.ui.models.HasTimestamp
import com.vallelix.ui.models.HasUserAuthor
import com.vallelix.ui.models.Likeable
import com.vallelix.ui.models.Message
import com.vallelix.ui.models.NewsTileUiModel
import com.vallelix.ui.models.PollTileUiModel
import com.vallelix.ui.models.Restrictable
import com.vallelix.ui.models.TimelineInteractions
import com.vallelix.usecase.StringProvider
import com.vallelix.util.DateUtil
import nl.vallelix.vallelix.databinding.ItemMessageTitledBinding

/** The tile of a titled message in the stream: news (with its cover), a poll (with its answers) or an event. */
class TitledTileDelegate(
    private val stringProvider: StringProvider,
    private val dateUtil: DateUtil,
    private val messageClickListener: (Message) -> Unit = {},
    private val messageOptionsClickListener: (HasOptions) -> Unit = {},
    private val userClickListener: (String?) -> Unit = {},
    private val commentClickListener: (Commentable) -> Unit = {},
    private val likeClickListener: (Likeable) -> Unit = {},
    private val answerClickListener: (messageEid: String, answerEid: String, selected: Boolean) -> Unit = { _, _, _ -> },
    private val urlClickListener: (String) -> Unit = {},
) : AdapterDelegate<Message, TitledTileDelegate.ViewHolder> {

    // The id comes from the delegate class because its items come from three different model
    // classes.
    override fun getViewType(): Int = TitledTileDelegate::class.java.hashCode()

    // Only these three types pass, and they are the same three that bind's when handles.
    override fun isForViewType(item: Any, position: Int): Boolean =
        item is NewsTileUiModel || item is PollTileUiModel || item is EventTileUiModel

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(ItemMessageTitledBinding.inflate(parent.context.inflater, parent, false))

    override fun onBindViewHolder(item: Message, holder: ViewHolder) = holder.bind(item)

    inner class ViewHolder(private val binding: ItemMessageTitledBinding) : RecyclerView.ViewHolder(binding.root) {
        // Short names for the included header, footer and counter bindings, used by the renderers
        // and click handlers below.
        private val header = binding.messageHeaderView
        private val footer = binding.messageFooterView
        private val counters = binding.messageCountersView
        // Each renderer is made once per holder and keeps references to that holder's views; every
        // render call rewrites those views for the new item.
        private val optionsRenderer = OptionsRenderer(header.headerOptionsCompatImageButton)
        private val bubbleRenderer = BubbleRenderer(binding.messageBubbleTitleView.bubbleTitleLinearLayout, binding.messageBubbleTitleView.bubbleTitleTextView)
        private val interactionRenderer = InteractionRenderer(
            footer.messageFooterLinearLayout, footer.likeImageButton, counters.countersLikesTextView, counters.countersCommentsTextView,
            counters.countersExtrasTextView, counters.counterExtrasSeparatorView, counters.counterLikesSeparatorView, counters.countersLinearLayout,
        )
        private val bodyRenderer = BodyRenderer(
            binding.messageBodyView.messageBodyText, binding.messageReadMoreView.messageReadMoreText, userClickListener, messageClickListener, urlClickListener,
        )
        private val restrictionRenderer = RestrictionRenderer(
            footer.messageFooterLinearLayout, binding.messageFooterLockedView.messageFooterLockedLayout,
            binding.messageFooterLockedView.messageFooterLockedText, stringProvider,
        )
        private val timestampRenderer = TimestampRenderer(
            header.messageTimestampTextView, header.isEditedTextView, header.isEditedDividerTextView, header.messageTimestampImageView,
            header.isEndedDividerTextView, header.isEndedTextView, dateUtil,
        )
        // Fills the nested answers list and the poll details button, and is given both the answer
        // callback and the message callback.
        private val answersRenderer = AnswersRenderer(
            binding.openPollDetailsButton, binding.answersRecyclerView, stringProvider, answerClickListener, messageClickListener,
        )
        // Assigned first in bind, so the handlers in init always see the tile currently shown.
        private lateinit var item: Message

        init {
            itemView.setOnClickListener { messageClickListener(item) }
            // The safe casts make a tap do nothing when the item lacks the interface; the default
            // listeners also do nothing.
            footer.likeImageButton.setOnClickListener { (item as? Likeable)?.let(likeClickListener) }
            footer.commentImageButton.setOnClickListener { (item as? Commentable)?.let(commentClickListener) }
            header.headerOptionsCompatImageButton.setOnClickListener { (item as? HasOptions)?.let(messageOptionsClickListener) }
            // The author id may be null, which the user listener accepts.
            header.messageAvatarImageView.setOnClickListener { (item as? HasUserAuthor)?.let { userClickListener(it.authorEid) } }
        }

        fun bind(item: Message) {
            this.item = item
            when (item) {
                is NewsTileUiModel -> {
                    // For news, the subtitle is the publish time info.
                    bindCommon(item, item.title, item.publishTimeInfo, item.interactions)
                    bubbleRenderer.render(item.bubble)
                    // The cover is shown only when there is a url, and Glide loads it only in that
                    // case.
                    binding.headerImageView.setVisible(item.headerImageUrl != null)
                    item.headerImageUrl?.let { GlideApp.with(itemView).load(it).into(binding.headerImageView) }
                }
                is PollTileUiModel -> {
                    // For polls, the subtitle is the votes text.
                    bindCommon(item, item.title, item.votesText, item.interactions)
                    bubbleRenderer.render(item.bubble)
                    answersRenderer.render(item)
                }
                is EventTileUiModel -> {
                    // For events, the date and location go on separate lines with nulls dropped;
                    // if both are null the result is an empty string, which bindCommon hides.
                    bindCommon(item, item.title, listOfNotNull(item.dateText, item.locationText).joinToString("\n"), item.interactions)
                    bubbleRenderer.render(item.bubble)
                }
            }
            // Resets the parts that only some types fill; without this, an event bound into a
            // former poll holder would still show that poll's answers.
            if (item !is PollTileUiModel) {
                binding.answersRecyclerView.setVisible(false)
                binding.openPollDetailsButton.setVisible(false)
            }
            if (item !is NewsTileUiModel) binding.headerImageView.setVisible(false)
        }

        // T must have all six interfaces, so one set of renderers serves every tile type. The
        // title, subtitle and interactions are passed in separately because each type keeps them
        // in its own fields.
        private fun <T> bindCommon(item: T, title: String, subtitle: String?, interactions: TimelineInteractions)
            where T : HasUserAuthor, T : HasAvatar, T : HasBody, T : HasTimestamp, T : HasOptions, T : Restrictable {
            header.messageHeaderTextView.text = item.authorName
            // A new avatar renderer is made on every bind and typed to the current T, unlike the
            // renderers kept as fields.
            UserAuthorAvatarRenderer<T>(itemView, header.messageAvatarImageView).render(item)
            optionsRenderer.render(item)
            timestampRenderer.render(item)
            bodyRenderer.render(item)
            // Both the interaction renderer and the restriction renderer are given the footer
            // layout. The restriction renderer runs after, so if both change that layout, its
            // change is the one that stays.
            interactionRenderer.render(interactions)
            restrictionRenderer.render(item)
            binding.titleTextView.text = title
            binding.subtitleTextView.text = subtitle
            // Hidden when the subtitle is null or empty, for example for an event with neither a
            // date nor a location.
            binding.subtitleTextView.setVisible(!subtitle.isNullOrEmpty())
        }
    }
}
