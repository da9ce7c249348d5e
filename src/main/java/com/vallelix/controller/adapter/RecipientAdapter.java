/*
 * Lists recipients of several kinds and chooses a row layout and icon style from each recipient's
 * type. Taps on enabled recipients are passed back to the selecting activity. The view type is the
 * ordinal of the recipient's Type, and onCreateViewHolder turns it back into that Type to pick a
 * layout. Disabled recipients are drawn faded and ignore taps, and the list is held by reference.
 */
package com.vallelix.controller.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallelix.api.GlideApp;
import com.vallelix.controller.recipient.RecipientViewHolder;
import com.vallelix.ui.activities.SelectRecipientActivity;
import com.vallelix.ui.view.imageView.AvatarWithStatusImageView;
import com.vallelix.util.NetworkColors;
import com.vallelix.util.TypefaceUtils;

import java.util.List;

import nl.vallelix.mytao.R;

public class RecipientAdapter extends RecyclerView.Adapter<RecipientAdapter.ViewHolder> {

    private final List<RecipientViewHolder> recipients;
    private final SelectRecipientActivity activity;

    public RecipientAdapter(SelectRecipientActivity activity, List<RecipientViewHolder> recipients) {
        this.activity = activity;
        this.recipients = recipients;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View viewItem;
        // values()[viewType] reverses getItemViewType. For example, a DEPARTMENT recipient yields
        // its ordinal, which maps back to DEPARTMENT and the layout without a separator. Every
        // type not listed, such as the parent types and USERS, gets the layout with an icon-font
        // view.
        switch (RecipientViewHolder.Type.values()[viewType]) {
            case GROUP:
                viewItem = LayoutInflater.from(activity).inflate(R.layout.row_item_of_basic_list, viewGroup, false);
                break;
            case BUSINESS_UNIT:
            case BUSINESS_UNIT_WITH_CHILDREN:
            case DEPARTMENT:
                viewItem = LayoutInflater.from(activity).inflate(R.layout.row_item_basic_list_without_seperator, viewGroup, false);
                break;
            default:
                viewItem = LayoutInflater.from(activity).inflate(R.layout.row_item_basic_list_with_fa_icon, viewGroup, false);
                break;
        }
        return new ViewHolder(viewItem);
    }

    @Override
    public int getItemViewType(int position) {
        return recipients.get(position).getType().ordinal();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.bindView(recipients.get(position));
    }

    @Override
    public int getItemCount() {
        return recipients.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final View itemLayout;
        private final AvatarWithStatusImageView networkImageView;
        private final TextView iconTextView;
        private final TextView nameTextView;
        private final TextView descriptionTextView;
        private final ImageButton arrowButton;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(view -> {
                // The recipient is looked up at tap time. A disabled recipient is still shown, but
                // tapping it does nothing.
                if (recipients.get(this.getBindingAdapterPosition()).isEnabled()) {
                    activity.selectRecipient(recipients.get(this.getBindingAdapterPosition()));
                }
            });
            itemLayout = itemView.findViewById(R.id.basic_row_item_layout);
            networkImageView = itemView.findViewById(R.id.avatarImage);
            iconTextView = itemView.findViewById(R.id.basic_row_item_icon_textView);
            nameTextView = itemView.findViewById(R.id.basic_row_item_name);
            descriptionTextView = itemView.findViewById(R.id.basic_row_item_description);
            arrowButton = itemView.findViewById(R.id.basic_row_item_arrow_button);
            // iconTextView is null when the inflated layout has no view with that id. When it
            // exists, it gets the icon font, and its background, cast to GradientDrawable, is
            // filled with the network toolbar colour.
            if (iconTextView != null) {
                iconTextView.setTypeface(TypefaceUtils.getTypefaceAwesome(activity));
                GradientDrawable iconDrawable = (GradientDrawable) iconTextView.getBackground();
                iconDrawable.setColor(NetworkColors.getInstance().getToolbarBgColor());
            }
        }

        public void bindView(RecipientViewHolder recipient) {
            nameTextView.setText(recipient.getName());
            if (TextUtils.isEmpty(recipient.getDescription())) {
                descriptionTextView.setVisibility(View.GONE);
            } else {
                descriptionTextView.setVisibility(View.VISIBLE);
                descriptionTextView.setText(recipient.getDescription());
            }
            // Alpha is set in both branches because a recycled row may have been faded for an
            // earlier disabled recipient.
            if (recipient.isEnabled()) {
                itemLayout.setAlpha(1.0f);
            } else {
                itemLayout.setAlpha(0.5f);
            }
            switch (recipient.getType()) {
                case GROUP:
                case BUSINESS_UNIT:
                case BUSINESS_UNIT_WITH_CHILDREN:
                case DEPARTMENT:
                    // A null string and an empty string both count as empty, for the URL and for
                    // the icon text alike.
                    boolean isIconUrlEmpty = (recipient.getIconUrl() == null) || recipient.getIconUrl().isEmpty();
                    boolean isIconTextEmpty = (recipient.getIconText() == null) || recipient.getIconText().isEmpty();
                    // The icon text is only shown when there is no icon URL to load.
                    if (!isIconUrlEmpty || isIconTextEmpty || iconTextView == null) {
                        GlideApp.with(itemView)
                                .load(recipient.getIconUrl())
                                .placeholder(R.drawable.grey_circle)
                                .circleCrop()
                                .into(networkImageView.getAvatarImage());
                        if (iconTextView != null) {
                            iconTextView.setVisibility(View.GONE);
                        }
                    } else {
                        iconTextView.setText(recipient.getIconText());
                        iconTextView.setVisibility(View.VISIBLE);
                    }
                    break;
                // onCreateViewHolder inflates these types with the icon-font layout. This branch
                // relies on that layout providing both the icon text view and the arrow button,
                // and here the arrow is shown.
                case BUSINESS_UNITS_PARENT:
                case DEPARTMENTS_PARENT:
                case GROUPS_PARENT:
                case USERS:
                    iconTextView.setText(recipient.getIconText());
                    iconTextView.setVisibility(View.VISIBLE);
                    arrowButton.setVisibility(View.VISIBLE);
                    break;
                // The arrow uses INVISIBLE, not GONE, so its space stays reserved in the row.
                default:
                    iconTextView.setText(recipient.getIconText());
                    iconTextView.setVisibility(View.VISIBLE);
                    arrowButton.setVisibility(View.INVISIBLE);
                    break;
            }
        }

    }

}
