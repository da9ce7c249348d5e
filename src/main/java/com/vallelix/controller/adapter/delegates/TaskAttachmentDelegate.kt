/*
 * Renders file attachments of a task as list rows, showing an icon picked from the MIME type and
 * the file name, and reports taps to the listener passed in. The delegate only answers for
 * TaskFileAttachmentUiModel items and builds rows from RowTaskAttachmentBinding. Its inner
 * ViewHolder wires the click handler once and keeps the last bound attachment for that handler.
 */
package com.vallelix.controller.adapter.delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.extensions.getInflater
import com.vallelix.ui.models.TaskFileAttachmentUiModel
import com.vallelix.util.FileUtils
import nl.vallelix.vallelix.databinding.RowTaskAttachmentBinding

class TaskAttachmentDelegate(
    private val attachmentClickListener: (TaskFileAttachmentUiModel) -> Unit = {}
) : AdapterDelegate<TaskFileAttachmentUiModel, TaskAttachmentDelegate.ViewHolder> {

    // The view type is the model class's hash code, so it stays the same for every row of this
    // class while the process runs.
    override fun getViewType() = TaskFileAttachmentUiModel::class.java.hashCode()

    override fun isForViewType(item: Any, position: Int) = item is TaskFileAttachmentUiModel

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val binding = RowTaskAttachmentBinding.inflate(parent.context.getInflater(), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(item: TaskFileAttachmentUiModel, holder: ViewHolder) {
        holder.bind(item)
    }

    // Inner so the click handler can reach the delegate's attachmentClickListener.
    inner class ViewHolder(
        private val binding: RowTaskAttachmentBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set by bind; a tap before the first bind would throw because the property is lateinit.
         */
        private lateinit var attachment: TaskFileAttachmentUiModel

        init {
            // Registered once per holder; on reuse, bind swaps the stored attachment, so taps
            // report the row's current item without adding a new listener.
            binding.attachmentContainerLayout.setOnClickListener {
                attachmentClickListener.invoke(attachment)
            }
        }

        fun bind(attachment: TaskFileAttachmentUiModel) {
            this.attachment = attachment
            val fileIcon = FileUtils.getIconForMimeType(attachment.mimeType)
            binding.fileTypeImageView.setImageResource(fileIcon.smallIconResId)
            binding.fileNameTextView.text = attachment.name
        }
    }
}
