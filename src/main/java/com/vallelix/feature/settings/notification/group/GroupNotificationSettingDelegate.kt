/*
 * Adapter delegate for a single group's row in the group notification list. It uses the same item
 * layout as the header but a separate view holder that takes two listeners. A full bind calls
 * bindTo. A payload bind reads a Bundle and updates only the name, avatar or status entries
 * present in it.
 */
package com.vallelix.feature.settings.notification.group

import android.os.Bundle
import android.view.ViewGroup
import com.vallelix.controller.adapter.delegates.AdapterDelegateWithPayload
import com.vallelix.extensions.inflater
import nl.vallelix.vallelix.databinding.ItemSettingsGroupNotificationBinding

/**
 * These names must match the keys written into the payload Bundle. NOTIFICATION_STATUS is private
 * to this file, so its value has to be kept in step with the header delegate's key by hand.
 */
private const val NAME = "name"
private const val AVATAR = "avatar"
private const val NOTIFICATION_STATUS = "notificationStatus"

internal class GroupNotificationSettingDelegate(
    private val groupNotificationActionListener: (GroupNotificationUiModel.GroupNotificationItemUiModel?) -> Unit,
    private val groupNotificationListener: (GroupNotificationUiModel.GroupNotificationItemUiModel?) -> Unit,
) : AdapterDelegateWithPayload<GroupNotificationUiModel.GroupNotificationItemUiModel, GroupNotificationSettingViewHolder> {

    /**
     * Hashing this class gives a view type distinct from the header's, so rows and header never
     * share a recycled holder.
     */
    override fun getViewType() = GroupNotificationSettingDelegate::class.java.hashCode()

    override fun isForViewType(item: Any, position: Int) = item is GroupNotificationUiModel.GroupNotificationItemUiModel

    /**
     * Both listeners go to the holder. It decides which one fires for which view.
     */
    override fun onCreateViewHolder(parent: ViewGroup) = GroupNotificationSettingViewHolder(
        ItemSettingsGroupNotificationBinding.inflate(parent.context.inflater, parent, false),
        groupNotificationActionListener,
        groupNotificationListener,
    )

    override fun onBindViewHolder(
        item: GroupNotificationUiModel.GroupNotificationItemUiModel,
        holder: GroupNotificationSettingViewHolder,
        payloads: List<Any>,
    ) {
        // Reassigned on partial binds so the listeners report the current item.
        holder.groupNotificationUiModel = item
        (payloads[0] as Bundle).let { bundle ->
            bundle.keySet().forEach { key ->
                when (key) {
                    // Name and avatar entries must hold non-null strings, or the not-null
                    // assertion throws.
                    NAME -> holder.setName(bundle.getString(key)!!)
                    AVATAR -> holder.setAvatar(bundle.getString(key)!!)
                    NOTIFICATION_STATUS -> holder.setNotificationStatus(bundle.getSerializable(key) as GroupNotificationUiModel.NotificationStatus)
                }
            }
        }
    }

    override fun onBindViewHolder(
        item: GroupNotificationUiModel.GroupNotificationItemUiModel,
        holder: GroupNotificationSettingViewHolder,
    ) {
        // Used when there is no payload, so the holder redraws every field from the item.
        holder.bindTo(item)
    }
}
