/*
 * Renders feedback rows for a delegating RecyclerView adapter. Feedback UI items are matched and
 * inflated into holders, and tapping a row passes that item's URL to the listener.
 */
package com.vallelix.ui.fragments.tasks

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.controller.adapter.delegates.AdapterDelegate
import com.vallelix.extensions.inflater
import com.vallelix.ui.models.TaskUiModel
import java.net.URL
import nl.vallelix.mytao.R
import nl.vallelix.vallelix.databinding.ItemFeedbackBinding

class TasksFeedbackDelegate(
    private val itemClickListener: (url: URL) -> Unit
) : AdapterDelegate<TaskUiModel.TaskFeedbackUiModel, TasksFeedbackDelegate.ViewHolder> {

    /**
     * Uses the class object's hash, so every instance of this delegate reports the same view type.
     */
    override fun getViewType(): Int = TasksFeedbackDelegate::class.java.hashCode()

    override fun isForViewType(item: Any, position: Int) = item is TaskUiModel.TaskFeedbackUiModel

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val binding = ItemFeedbackBinding.inflate(parent.context.inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(item: TaskUiModel.TaskFeedbackUiModel, holder: ViewHolder) {
        holder.bind(item)
    }

    inner class ViewHolder(binding: ItemFeedbackBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Set by bind. A click before the first bind would read it uninitialized and throw.
         */
        lateinit var item: TaskUiModel.TaskFeedbackUiModel

        init {
            binding.feedbackContainer.setOnClickListener {
                itemClickListener(item.url)
            }
            // This text does not depend on the bound item, so it is set once per holder rather
            // than on every bind.
            binding.informationTextView.text = itemView.context.getString(R.string.TASKS_FEEDBACK_INFORMATION)
        }

        fun bind(item: TaskUiModel.TaskFeedbackUiModel) {
            this.item = item
        }
    }
}
