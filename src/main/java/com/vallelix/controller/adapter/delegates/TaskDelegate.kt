/*
 * Renders task rows with a title, a completion checkbox, the assignee avatar, indicator icons, an
 * optional due date and a more button. Each ViewHolder wires its click handlers once in init and
 * reads the task stored by the latest bind. Taps are forwarded to the three listeners passed to
 * TaskDelegate. Checking or unchecking the box goes through updateTaskStatus, which re-tints the
 * box and reports the new status. bind must set or clear every view, because holders are reused
 * across tasks.
 */
package com.vallelix.controller.adapter.delegates

import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.api.GlideApp
import com.vallelix.extensions.getInflater
import com.vallelix.extensions.setCheckedSilently
import com.vallelix.extensions.setDrawableColorFilter
import com.vallelix.ui.models.TaskUiModel.TaskItemUiModel
import com.vallelix.util.NetworkColors
import nl.vallelix.mytao.R
import nl.vallelix.vallelix.databinding.RowTaskBinding

class TaskDelegate(
    private val updateTaskStatusClickListener: (model: TaskItemUiModel, newStatus: Boolean) -> Unit = { _, _ -> },
    private val showTaskDetailClickListener: (TaskItemUiModel) -> Unit = { },
    private val taskItemOptionsClickListener: (task: TaskItemUiModel) -> Unit = { }
) : AdapterDelegate<TaskItemUiModel, TaskDelegate.ViewHolder> {

    // Derived from the model class's hash code, so every TaskItemUiModel row shares one view type.
    override fun getViewType() = TaskItemUiModel::class.java.hashCode()

    override fun isForViewType(item: Any, position: Int) = item is TaskItemUiModel

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val binding = RowTaskBinding.inflate(parent.context.getInflater(), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(item: TaskItemUiModel, holder: ViewHolder) {
        holder.bind(item)
    }

    inner class ViewHolder(
        private val binding: RowTaskBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Read once when the holder is created, so a later change to the network colors only shows
         * on newly created holders.
         */
        private val toolbarBgColor = NetworkColors.getInstance().toolbarBgColor
        private lateinit var task: TaskItemUiModel

        /**
         * Created once per holder and passed to setCheckedSilently in bind; a user toggle passes
         * the box's new checked state on as the requested status.
         */
        private val onCompletedCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            updateTaskStatus(task, isChecked)
        }

        init {
            binding.taskMoreIcon.setOnClickListener {
                taskItemOptionsClickListener.invoke(task)
            }
            binding.taskContainerLayout.setOnClickListener {
                showTaskDetailClickListener.invoke(task)
            }
            // Makes the whole container a tap target for the checkbox, but only for tasks whose
            // status may change; performClick toggles the box just as a direct tap would.
            binding.completedCheckBoxContainer.setOnClickListener {
                if (task.isAllowedToChangeStatus) {
                    binding.completedCheckBox.performClick()
                }
            }
        }

        fun bind(task: TaskItemUiModel) {
            this.task = task
            binding.titleTextView.text = task.title

            // Title and checkbox look disabled together whenever the task's status cannot be
            // changed.
            binding.titleTextView.isEnabled = task.isAllowedToChangeStatus
            binding.completedCheckBox.isEnabled = task.isAllowedToChangeStatus

            // Sets the checked state without notifying the status listener
            binding.completedCheckBox.setCheckedSilently(task.isCompleted, onCompletedCheckedChangeListener)
            // The tint is applied on every bind as well as after each status change in
            // updateTaskStatus.
            binding.completedCheckBox.setDrawableColorFilter(toolbarBgColor)

            // Glide shows the placeholder drawable while the avatar loads and crops the result to
            // a circle.
            GlideApp.with(itemView).load(task.assigneeAvatarUrl)
                .placeholder(R.drawable.icons_user_avatar_placeholder)
                .circleCrop()
                .into(binding.assigneeAvatar.target)

            binding.attachmentsImageViewNew.visibility = if (task.hasAttachments) View.VISIBLE else View.GONE
            binding.sharedTaskIcon.visibility = if (task.showSharedIcon) View.VISIBLE else View.GONE
            binding.splitTaskIcon.visibility = if (task.showSplitIcon) View.VISIBLE else View.GONE

            // The date is converted to epoch milliseconds and formatted by DateUtils with
            // FORMAT_SHOW_DATE, so only the date appears, in the device locale, inserted into the
            // TASK_LIST_DUE string.
            task.dueDate?.let {
                binding.dueDateTextView.visibility = View.VISIBLE
                val formattedDate = DateUtils.formatDateTime(
                    itemView.context,
                    it.toInstant().toEpochMilli(),
                    DateUtils.FORMAT_SHOW_DATE
                )

                binding.dueDateTextView.text =
                    itemView.context.getString(R.string.TASK_LIST_DUE, formattedDate)
            } ?: apply {
                binding.dueDateTextView.visibility = View.GONE
                binding.dueDateTextView.text = null
            }

            // INVISIBLE rather than GONE keeps the icon's space, so the row layout stays the same
            // whether or not the button is shown.
            binding.taskMoreIcon.visibility = if (task.showMoreIcon) View.VISIBLE else View.INVISIBLE
        }

        private fun updateTaskStatus(model: TaskItemUiModel, newStatus: Boolean) {
            binding.completedCheckBox.setDrawableColorFilter(toolbarBgColor)
            updateTaskStatusClickListener.invoke(model, newStatus)
        }
    }
}
