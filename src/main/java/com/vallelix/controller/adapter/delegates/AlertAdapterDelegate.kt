/*
 * Binds AlertResponse items to alert rows for the delegating adapter and passes taps on to an
 * AlertClickListener. AlertFormatter supplies the row text and DateUtil the age. The background
 * marks unread alerts, and the accept and decline buttons show only for group invitations that
 * carry an embedded group. The listener receives either the alert with its position or the group
 * with the alert's eid, and it decides what follows.
 */
package com.vallelix.controller.adapter.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.feature.alerts.formatter.AlertFormatter
import com.vallelix.module.data.model.api.response.AlertResponse
import com.vallelix.module.data.model.api.response.GroupResponse
import com.vallelix.util.DateUtil
import nl.vallelix.mytao.R

/** A row of the alerts inbox: the alert's text and age, unread ones highlighted, group invitations with join/decline. */
class AlertAdapterDelegate(
    private val alertFormatter: AlertFormatter,
    private val dateUtil: DateUtil,
    private val listener: AlertClickListener,
) : AdapterDelegate<AlertResponse, AlertAdapterDelegate.ViewHolder> {

    interface AlertClickListener {
        fun onAlertClicked(item: AlertResponse, adapterPosition: Int)
        fun onGroupJoinClicked(group: GroupResponse, alertEid: String)
        fun onGroupLeaveClicked(group: GroupResponse, alertEid: String)
    }

    /**
     * The class hash serves as the view type, so it only has to differ from the view types of the
     * other delegates in the same adapter.
     */
    override fun getViewType() = AlertResponse::class.java.hashCode()

    override fun isForViewType(item: Any, position: Int) = item is AlertResponse

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_item_alert, parent, false))

    override fun onBindViewHolder(item: AlertResponse, holder: ViewHolder) {
        holder.text.text = alertFormatter.format(item)
        holder.time.text = dateUtil.timeSince(item.created.toInstant().toEpochMilli())
        // A colour of 0 is fully transparent, which clears a highlight that a recycled row kept
        // from an earlier unread alert.
        holder.itemView.setBackgroundColor(
            if (item.isRead) 0 else ContextCompat.getColor(holder.itemView.context, R.color.alert_unread_background)
        )
        holder.itemView.setOnClickListener {
            // The position is read at click time rather than at bind time because rows can move
            // after binding; NO_POSITION means the row is being removed, and the tap is ignored.
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) listener.onAlertClicked(item, position)
        }
        val group = item.embedded?.group
        val isInvite = item.alertType == AlertResponse.AlertType.GROUP_INVITATION && group != null
        holder.inviteActions.visibility = if (isInvite) View.VISIBLE else View.GONE
        // The listeners are set on every bind, even while the buttons are hidden, so a recycled
        // row never keeps the handlers of a previous alert; they do nothing when no group is
        // embedded.
        holder.accept.setOnClickListener { group?.let { listener.onGroupJoinClicked(it, item.eid) } }
        holder.decline.setOnClickListener { group?.let { listener.onGroupLeaveClicked(it, item.eid) } }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.alert_text)
        val time: TextView = view.findViewById(R.id.alert_time)
        val inviteActions: View = view.findViewById(R.id.alert_invite_actions)
        val accept: Button = view.findViewById(R.id.alert_invite_accept)
        val decline: Button = view.findViewById(R.id.alert_invite_decline)
    }
}
