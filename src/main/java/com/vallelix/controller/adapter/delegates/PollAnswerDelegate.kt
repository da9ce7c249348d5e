/*
 * Binds poll answers as check boxes for voting. Each bind rewires the check box for the new
 * answer. Every change the user makes is reported to the callback with the answer's message id,
 * its own id and the new checked state.
 */
package com.vallelix.controller.adapter.delegates

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.extensions.getInflater
import com.vallelix.ui.models.PollAnswerUiModel
import nl.vallelix.vallelix.databinding.ItemPollAnswerBinding

/** An answer that can be voted for: a check box; checking it calls the listener with (message, answer, checked). */
class PollAnswerDelegate(
    private val context: Context,
    private val answerClickListener: (messageEid: String, answerEid: String, isChecked: Boolean) -> Unit,
) : AdapterDelegate<PollAnswerUiModel, PollAnswerDelegate.ViewHolder> {

    override fun getViewType(): Int = PollAnswerUiModel::class.java.hashCode()

    override fun isForViewType(item: Any, position: Int): Boolean = item is PollAnswerUiModel

    /**
     * Inflates with the context given to the constructor, not the parent's.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(ItemPollAnswerBinding.inflate(context.getInflater(), parent, false))

    override fun onBindViewHolder(item: PollAnswerUiModel, holder: ViewHolder) = holder.bind(item)

    inner class ViewHolder(private val binding: ItemPollAnswerBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: PollAnswerUiModel) {
            // The old listener is removed first; otherwise setting isChecked for the new item
            // would fire the previous item's callback with that answer's ids.
            binding.answerCheckBox.setOnCheckedChangeListener(null)
            binding.answerCheckBox.text = item.title
            binding.answerCheckBox.isChecked = item.isSelected
            // When the poll can no longer be picked, an answer that is already selected stays
            // enabled so it can be unchecked; unselected answers are disabled.
            binding.answerCheckBox.isEnabled = item.isPollSelectable || item.isSelected
            binding.answerCheckBox.setOnCheckedChangeListener { _, isChecked ->
                answerClickListener(item.messageEid, item.eid, isChecked)
            }
        }
    }
}
