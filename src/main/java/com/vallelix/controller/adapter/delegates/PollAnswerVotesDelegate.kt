/*
 * Binds poll answers as result rows: the title, the votes text and a progress bar showing the
 * share of votes. The whole row is clickable. A click sends the answer ids with the opposite of
 * whether the user voted for that answer, and the callback acts on that flag.
 */
package com.vallelix.controller.adapter.delegates

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.extensions.getInflater
import com.vallelix.ui.models.PollAnswerUiModel
import com.vallelix.ui.models.PollTileUiModel
import com.vallelix.usecase.StringProvider
import nl.vallelix.vallelix.databinding.ItemPollAnswerVotesBinding

/** An answer with its result; tapping the voted answer takes the vote back, another one changes it. */
class PollAnswerVotesDelegate(
    private val context: Context,
    private val stringProvider: StringProvider,
    private val animateChanges: PollTileUiModel.PollAnimation?,
    private val answerClickListener: (messageEid: String, answerEid: String, isChecked: Boolean) -> Unit,
) : AdapterDelegate<PollAnswerUiModel, PollAnswerVotesDelegate.ViewHolder> {

    override fun getViewType(): Int = PollAnswerUiModel::class.java.hashCode()

    override fun isForViewType(item: Any, position: Int): Boolean = item is PollAnswerUiModel

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(ItemPollAnswerVotesBinding.inflate(context.getInflater(), parent, false))

    override fun onBindViewHolder(item: PollAnswerUiModel, holder: ViewHolder) = holder.bind(item)

    inner class ViewHolder(private val binding: ItemPollAnswerVotesBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: PollAnswerUiModel) {
            binding.answerTitleTextView.text = item.title
            // Bold for the selected answer and normal otherwise, set on each bind so recycled rows
            // are reset.
            binding.answerTitleTextView.setTypeface(null, if (item.isSelected) Typeface.BOLD else Typeface.NORMAL)
            binding.answerVotesTextView.text = item.votesText
            // animateChanges is fixed when the delegate is built; with ChangingVote every bar is
            // bound at 0 instead of its percentage.
            binding.answerProgressBar.progress = if (animateChanges == PollTileUiModel.PollAnimation.ChangingVote) 0 else item.percentageVotes
            // Screen readers get the title and the votes text, combined by the string provider.
            binding.root.contentDescription = stringProvider.getHyphenatedTitle(item.title, item.votesText)
            // A row the user voted for sends false, and any other row sends true.
            binding.root.setOnClickListener { answerClickListener(item.messageEid, item.eid, !item.hasUserVoted) }
        }
    }
}
