/*
 * Adapter delegate for the header row of the group notification list, which is the row that
 * carries the all-groups text and status. It builds a GroupNotificationHeaderViewHolder around the
 * shared item layout and passes it the click listener. A full bind calls bindTo. A payload bind
 * updates only the fields named in a Bundle.
 */
package com.vallelix.feature.settings.notification.group

import android.os.Bundle
import android.view.ViewGroup
import com.vallelix.controller.adapter.delegates.AdapterDelegateWithPayload
import com.vallelix.extensions.inflater
import nl.vallelix.vallelix.databinding.ItemSettingsGroupNotificationBinding

/**
 * These keys must match the keys written into the payload Bundle. A key that is not listed here is
 * ignored.
 */
private const val NOTIFICATION_STATUS = "notificationStatus"
private const val ALL_TEXT = "allText"

internal class GroupNotificationHeaderDelegate(
    private val groupNotificationHeaderListener: (GroupNotificationUiModel.GroupNotificationHeaderUiModel?) -> Unit,
) : AdapterDelegateWithPayload<GroupNotificationUiModel.GroupNotificationHeaderUiModel, GroupNotificationHeaderViewHolder> {

    /**
     * Derived from the delegate class, so every header item shares one view type, separate from
     * the setting delegate's type.
     */
    override fun getViewType() = GroupNotificationHeaderDelegate::class.java.hashCode()

    override fun isForViewType(item: Any, position: Int) =
        item is GroupNotificationUiModel.GroupNotificationHeaderUiModel

    override fun onCreateViewHolder(parent: ViewGroup) = GroupNotificationHeaderViewHolder(
        ItemSettingsGroupNotificationBinding.inflate(parent.context.inflater, parent, false),
        groupNotificationHeaderListener,
    )

    override fun onBindViewHolder(
        item: GroupNotificationUiModel.GroupNotificationHeaderUiModel,
        holder: GroupNotificationHeaderViewHolder,
        payloads: List<Any>,
    ) {
        // Stored even on a partial bind, so a later click reports this item and not a stale one.
        holder.groupNotificationHeaderUiModel = item
        (payloads[0] as Bundle).let { bundle ->
            bundle.keySet().forEach { key ->
                when (key) {
                    NOTIFICATION_STATUS -> holder.setNotificationStatus(bundle.getSerializable(key) as GroupNotificationUiModel.NotificationStatus)
                    // The text entry must be present and non-null, or the not-null assertion
                    // throws.
                    ALL_TEXT -> holder.setText(bundle.getString(key)!!)
                }
            }
        }
    }

    override fun onBindViewHolder(
        item: GroupNotificationUiModel.GroupNotificationHeaderUiModel,
        holder: GroupNotificationHeaderViewHolder,
    ) {
        holder.bindTo(item)
    }
}
