/*
 * Binds one group row of the group notification list: name, round avatar and a notification
 * indicator, with a progress view in its place while a change runs. Clicks on the row and on the
 * switcher area go to two separate listeners with the bound item.
 */
package com.vallelix.feature.settings.notification.group

import android.graphics.PorterDuff
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.api.GlideApp
import com.vallelix.util.NetworkColors
import nl.vallelix.mytao.R
import nl.vallelix.vallelix.databinding.ItemSettingsGroupNotificationBinding

internal class GroupNotificationSettingViewHolder(
    private val binding: ItemSettingsGroupNotificationBinding,
    groupNotificationActionListener: (GroupNotificationUiModel.GroupNotificationItemUiModel?) -> Unit,
    groupNotificationListener: (GroupNotificationUiModel.GroupNotificationItemUiModel?) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by bindTo. Both click listeners read it at click time, so a recycled holder reports its
     * current item; bindTo must run before the first click.
     */
    lateinit var groupNotificationUiModel: GroupNotificationUiModel.GroupNotificationItemUiModel
    /**
     * Read once, when the holder is created.
     */
    private val toolbarBgColor: Int = NetworkColors.getInstance().toolbarBgColor

    init {
        binding.root.setOnClickListener { groupNotificationActionListener.invoke(groupNotificationUiModel) }
        binding.groupNotificationViewSwitcher.setOnClickListener { groupNotificationListener.invoke(groupNotificationUiModel) }
    }

    fun bindTo(item: GroupNotificationUiModel.GroupNotificationItemUiModel) {
        groupNotificationUiModel = item
        setName(item.name)
        setAvatar(item.avatar)
        setNotificationStatus(item.notificationStatus)
    }

    fun setName(name: String) {
        binding.groupNotificationName.text = name
    }

    fun setAvatar(avatar: String) {
        GlideApp.with(binding.groupNotificationAvatar).load(avatar).circleCrop().into(binding.groupNotificationAvatar)
    }

    fun setNotificationStatus(notificationStatus: GroupNotificationUiModel.NotificationStatus) {
        val indicator = binding.groupNotificationIndicator
        when (notificationStatus) {
            // Child 1 hides the indicator while the change runs; the indicator keeps its last
            // image.
            GroupNotificationUiModel.NotificationStatus.IN_PROGRESS -> binding.groupNotificationViewSwitcher.displayedChild = 1
            GroupNotificationUiModel.NotificationStatus.ENABLED -> {
                indicator.setImageResource(R.drawable.checkbox_checked)
                indicator.setColorFilter(toolbarBgColor, PorterDuff.Mode.SRC_ATOP)
                binding.groupNotificationViewSwitcher.displayedChild = 0
            }
            else -> {
                indicator.setImageResource(R.drawable.checkbox_unchecked)
                // The tint has to be cleared because a recycled holder may still carry the ENABLED
                // tint; any status other than IN_PROGRESS and ENABLED shows unchecked.
                indicator.clearColorFilter()
                binding.groupNotificationViewSwitcher.displayedChild = 0
            }
        }
    }
}
