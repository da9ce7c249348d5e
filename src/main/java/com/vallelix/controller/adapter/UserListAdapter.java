/*
 * Shows users as rows with an avatar, admin and external badges, a name and a job title. An
 * optional RSVP status icon is the same for every row. ItemType fixes a single row layout for the
 * whole adapter, and the click callback receives the user last bound to the tapped row. setItems
 * copies the list, so later changes by the caller are not seen until setItems is called again.
 */
package com.vallelix.controller.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelix.api.GlideApp;
import com.vallelix.module.data.model.api.response.MessageResponse;
import com.vallelix.module.data.model.api.response.UserResponse;
import com.vallelix.ui.view.imageView.AvatarWithStatusImageView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nl.vallelix.mytao.R;

public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.ViewHolder> {

    private final Context context;
    /**
     * Invoked with the tapped row's user. Its Unit result is ignored.
     */
    private final Function1<UserResponse, Unit> userClickListener;
    private ItemBoundedListener listener;
    private List<UserResponse> users = new ArrayList<>();
    private final ItemType itemType;
    /**
     * Null when the adapter is built with the three-argument constructor, which hides the status
     * icon on every row.
     */
    private MessageResponse.RsvpStatus status;

    public UserListAdapter(Context context, Function1<UserResponse, Unit> userClickListener, ItemType itemType) {
        this.context = context;
        this.userClickListener = userClickListener;
        this.itemType = itemType;
    }

    public UserListAdapter(Context context, Function1<UserResponse, Unit> userClickListener, ItemType itemType,
                           MessageResponse.RsvpStatus status) {
        this.context = context;
        this.userClickListener = userClickListener;
        this.itemType = itemType;
        this.status = status;
    }

    public void setItemBoundListener(ItemBoundedListener listener) {
        this.listener = listener;
    }

    public void setItems(List<UserResponse> users) {
        this.users = new ArrayList<>(users);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row uses the itemType layout whatever viewType says. Since getItemViewType is not
        // overridden here, viewType is always the default.
        View viewItem = LayoutInflater.from(context).inflate(itemType.getResId(), viewGroup, false);

        return new ViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // The listener is told before the row is bound and receives only the position.
        if (listener != null) {
            listener.onItemBound(position);
        }
        viewHolder.bindView(users.get(position), status);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final AvatarWithStatusImageView networkImageView;
        private final TextView nameTextView;
        private final TextView descriptionTextView;
        private final ImageView statusIcon;
        /**
         * Set on each bind and read by the click handler, so a tap before any bind would pass
         * null.
         */
        private UserResponse user;

        public ViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(view -> userClickListener.invoke(user));
            networkImageView = itemView.findViewById(R.id.avatarImage);
            nameTextView = itemView.findViewById(R.id.basic_row_item_name);
            descriptionTextView = itemView.findViewById(R.id.basic_row_item_description);
            statusIcon = itemView.findViewById(R.id.audience_status_icon);
        }

        public void bindView(UserResponse userResponse, MessageResponse.RsvpStatus status) {
            this.user = userResponse;
            // A user without a membership is treated as not an admin.
            boolean isAdmin = userResponse.getMembership() != null ? userResponse.getMembership().isAdmin() : false;
            networkImageView.setBadge(isAdmin, userResponse.isExternalSafe());
            // dontAnimate turns off Glide's transition, so the avatar replaces the placeholder
            // directly once it loads.
            GlideApp.with(itemView)
                    .load(userResponse.getAvatarThumbnailUrl())
                    .placeholder(R.drawable.icons_user_avatar_placeholder)
                    .dontAnimate()
                    .circleCrop()
                    .into(networkImageView.getAvatarImage());
            nameTextView.setText(userResponse.getFullName());
            if (TextUtils.isEmpty(userResponse.getJobTitle())) {
                descriptionTextView.setVisibility(View.GONE);
            } else {
                descriptionTextView.setVisibility(View.VISIBLE);
                descriptionTextView.setText(userResponse.getJobTitle());
            }
            // For example, status MAYBE shows the question mark tinted with the maybe colour.
            // UNSPECIFIED shows the same icon with its colour filter cleared, so no tint left from
            // earlier use of the view remains. Each case sets both image and tint because views
            // are recycled.
            if (status != null) {
                statusIcon.setVisibility(View.VISIBLE);
                switch (status) {
                    case YES: {
                        statusIcon.setImageResource(R.drawable.ic_checkmark);
                        int color = ContextCompat.getColor(itemView.getContext(), R.color.event_attending);
                        statusIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                    }
                    break;
                    case MAYBE: {
                        statusIcon.setImageResource(R.drawable.ic_questionmark_default);
                        int color = ContextCompat.getColor(itemView.getContext(), R.color.event_maybe);
                        statusIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                    }
                    break;
                    case NO: {
                        statusIcon.setImageResource(R.drawable.ic_clear_default);
                        int color = ContextCompat.getColor(itemView.getContext(), R.color.event_declined);
                        statusIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                    }
                    break;
                    case UNSPECIFIED: {
                        statusIcon.setImageResource(R.drawable.ic_questionmark_default);
                        statusIcon.clearColorFilter();
                    }
                    break;
                }
            } else if (statusIcon != null) {
                statusIcon.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Receives each position just before its row is bound.
     */
    public interface ItemBoundedListener {
        void onItemBound(int position);
    }


    /**
     * Maps each list style to its row layout. USERS and AUDIENCE share the basic row layout and
     * differ only in the name callers use.
     */
    public enum ItemType {
        MENTIONS(R.layout.row_item_of_mention_list),
        USERS(R.layout.row_item_of_basic_list),
        AUDIENCE(R.layout.row_item_of_basic_list),
        SELECTED(R.layout.row_item_user_horizontal);

        private final int resId;

        ItemType(int resId) {
            this.resId = resId;
        }

        public int getResId() {
            return resId;
        }
    }

}
