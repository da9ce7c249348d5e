/*
 * Adds a small badge in the bottom end corner of an avatar. The badge starts hidden; setBadge
 * shows it for an admin or an external user and picks its text, the external label winning when
 * both are set.
 */
package com.vallelix.ui.view.imageView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import nl.vallelix.mytao.R;

/**
 * An avatar with a badge in its corner that tells an admin ("A") or an external user ("E") apart.
 */
public class AvatarWithStatusImageView extends AvatarImageView {

    private final TextView badge;

    public AvatarWithStatusImageView(Context context) {
        this(context, null);
    }

    public AvatarWithStatusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        badge = new TextView(context);
        // 9 is in sp, the unit that setTextSize(float) uses.
        badge.setTextSize(9);
        badge.setVisibility(View.GONE);
        // Added after the image target, so the frame draws it on top of the avatar.
        addView(badge, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public ImageView getAvatarImage() {
        return getTarget();
    }

    public void setBadge(boolean isAdmin, boolean isExternal) {
        badge.setVisibility(isAdmin || isExternal ? View.VISIBLE : View.GONE);
        badge.setText(isExternal ? R.string.USER_BADGE_EXTERNAL : R.string.USER_BADGE_ADMIN);
    }
}
