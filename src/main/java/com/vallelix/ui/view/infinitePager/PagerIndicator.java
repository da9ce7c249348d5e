package com.vallelix.ui.view.infinitePager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A row that shows which page of an {@link InfinitePager} is the current one among its real pages. */
public abstract class PagerIndicator extends LinearLayout {

    public PagerIndicator(Context context) {
        super(context);
    }

    public PagerIndicator(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public PagerIndicator(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    abstract void populateWithAdapter(int realPosition, int realCount);

    abstract void toggleSelected(int formerRealIndex, int currentRealIndex);
}
