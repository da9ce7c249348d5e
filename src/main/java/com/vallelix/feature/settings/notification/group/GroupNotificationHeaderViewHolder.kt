/*
 * View holder that draws the header row of the group notification list. The delegate creates it,
 * and it reports clicks on the view switcher with whichever model was bound last. bindTo sets the
 * whole row. setText and setNotificationStatus are also called on their own for payload updates.
 * The status picks the indicator image and tint, or shows the switcher's second child while a
 * change is in progress.
 */
package com.vallelix.feature.settings.notification.group

import android.graphics.PorterDuff
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.extensions.ViewUtils
import com.vallelix.util.NetworkColors
import nl.vallelix.mytao.R
import nl.vallelix.vallelix.databinding.ItemSettingsGroupNotificationBinding

internal class GroupNotificationHeaderViewHolder(
    private val binding: ItemSettingsGroupNotificationBinding,
    groupNotificationHeaderListener: (GroupNotificationUiModel.GroupNotificationHeaderUiModel?) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Must be assigned before the first click. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var groupNotificationHeaderUiModel: GroupNotificationUiModel.GroupNotificationHeaderUiModel

    /**
     * Read once when the holder is created. A holder that already exists keeps the old color after
     * NetworkColors changes.
     */
    private val toolbarBgColor: Int = NetworkColors.getInstance().toolbarBgColor

    init {
        // Attached once per holder. The model is read when the click happens, so rebinding needs
        // no new listener.
        binding.groupNotificationViewSwitcher.setOnClickListener {
            groupNotificationHeaderListener.invoke(groupNotificationHeaderUiModel)
        }
    }

    fun bindTo(item: GroupNotificationUiModel.GroupNotificationHeaderUiModel) {
        groupNotificationHeaderUiModel = item
        // The header shares its layout with the group rows but never shows an avatar or its
        // spacer.
        ViewUtils.setVisible(binding.groupNotificationAvatar, false)
        ViewUtils.setVisible(binding.groupNotificationSpace, false)
        setText(item.text)
        setNotificationStatus(item.notificationStatus)
    }

    fun setText(text: String) {
        binding.groupNotificationName.text = text
    }

    fun setNotificationStatus(notificationStatus: GroupNotificationUiModel.NotificationStatus) {
        when (notificationStatus) {
            // ENABLED and NEUTRAL tint the indicator with the toolbar color. DISABLED clears the
            // filter so the unchecked image keeps its own colors.
            GroupNotificationUiModel.NotificationStatus.ENABLED -> {
                binding.groupNotificationIndicator.setImageResource(R.drawable.checkbox_checked)
                binding.groupNotificationIndicator.setColorFilter(toolbarBgColor, PorterDuff.Mode.SRC_ATOP)
                // Each settled status switches back to child 0, undoing IN_PROGRESS.
                binding.groupNotificationViewSwitcher.displayedChild = 0
            }
            GroupNotificationUiModel.NotificationStatus.DISABLED -> {
                binding.groupNotificationIndicator.setImageResource(R.drawable.checkbox_unchecked)
                binding.groupNotificationIndicator.clearColorFilter()
                binding.groupNotificationViewSwitcher.displayedChild = 0
            }
            GroupNotificationUiModel.NotificationStatus.NEUTRAL -> {
                binding.groupNotificationIndicator.setImageResource(R.drawable.checkbox_neutral)
                binding.groupNotificationIndicator.setColorFilter(toolbarBgColor, PorterDuff.Mode.SRC_ATOP)
                binding.groupNotificationViewSwitcher.displayedChild = 0
            }
            GroupNotificationUiModel.NotificationStatus.IN_PROGRESS -> {
                // Only the switcher changes here. The indicator keeps its previous image and tint,
                // so it reappears unchanged if the status goes back.
                binding.groupNotificationViewSwitcher.displayedChild = 1
            }
            else -> {}
        }
    }
}
