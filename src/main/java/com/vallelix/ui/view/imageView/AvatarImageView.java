package com.vallelix.ui.view.imageView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A round avatar: the image is loaded into {@link #getTarget()}, the frame around it can hold overlays.
 */
public class AvatarImageView extends FrameLayout {

    private final ImageView target;

    public AvatarImageView(Context context) {
        this(context, null);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        target = new AppCompatImageView(context);
        target.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(target, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getTarget() {
        return target;
    }
}
