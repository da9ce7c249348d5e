/*
 * Shows one row per network with its name, description, badge count and emblem, and passes a
 * tapped row's network back to the selecting activity. The list is held by reference, so getItems
 * returns the list the activity passed in, and changes to it appear once the adapter is notified.
 */
package com.vallelix.controller.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallelix.api.GlideApp;
import com.vallelix.module.data.model.api.response.NetworkResponse;
import com.vallelix.ui.activities.SelectNetworkActivity;
import com.vallelix.ui.view.imageView.AvatarImageView;
import com.vallelix.ui.view.imageView.LetterImageView;

import java.util.List;

import nl.vallelix.mytao.R;

public class NetworkListAdapter extends RecyclerView.Adapter<NetworkListAdapter.ViewHolder> {

    private static final String TAG = NetworkListAdapter.class.getName();

    private final List<NetworkResponse> networks;
    private final SelectNetworkActivity activity;

    public NetworkListAdapter(SelectNetworkActivity activity, List<NetworkResponse> networks) {
        this.activity = activity;
        this.networks = networks;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View viewItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_item_network_list, viewGroup, false);

        return new ViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        Log.d(TAG, "Element " + position + " set.");
        viewHolder.bind(networks.get(position));
    }

    @Override
    public int getItemCount() {
        return networks.size();
    }

    public List<NetworkResponse> getItems() {
        return this.networks;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final AvatarImageView iconImageView;
        private final TextView nameTextView;
        private final TextView memberCountTextView;
        private final LetterImageView badgeCountLetterView;

        public ViewHolder(View itemView) {
            super(itemView);

            // The position is read when the row is tapped, not when it was bound. The click
            // therefore reports whichever network currently sits at that row.
            itemView.setOnClickListener(view -> activity.onNetworkSelected(networks.get(this.getBindingAdapterPosition())));
            iconImageView = itemView.findViewById(R.id.network_icon_circleView);
            nameTextView = itemView.findViewById(R.id.network_name);
            memberCountTextView = itemView.findViewById(R.id.network_members_count);
            badgeCountLetterView = itemView.findViewById(R.id.network_icon_letter_view);
        }

        public void bind(NetworkResponse network) {
            nameTextView.setText(network.getName());
            String description = network.getDescription();
            // Both branches set visibility because rows are recycled. A row that hid the field for
            // one network has to show it again for the next.
            if (TextUtils.isEmpty(description)) {
                // The description goes into the member-count view. When there is no description,
                // that view is removed from the layout.
                memberCountTextView.setVisibility(View.GONE);
            } else {
                memberCountTextView.setVisibility(View.VISIBLE);
                memberCountTextView.setText(description);
            }
            int badgeCount = network.getBadgeCount();
            // For example, a count of 3 shows the letters "3". Zero or a negative count hides the
            // badge with INVISIBLE, which keeps its space so the row does not shift.
            if (badgeCount > 0) {
                badgeCountLetterView.setLetters(String.valueOf(badgeCount));
                badgeCountLetterView.setVisibility(View.VISIBLE);
            } else {
                badgeCountLetterView.setVisibility(View.INVISIBLE);
            }
            // Glide shows the placeholder until the thumbnail arrives, then crops it to a circle
            // and draws it into the avatar view's target.
            GlideApp.with(itemView)
                    .load(network.getEmblemThumbnailUrl())
                    .placeholder(R.drawable.network_emblem_placeholder)
                    .circleCrop()
                    .into(iconImageView.getTarget());
        }

    }

}
