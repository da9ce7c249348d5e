/*
 * Shows one small image per page of a pager and highlights the current one. init takes the
 * selected and unselected drawables from styling, or builds 6 dp white ovals when they are absent.
 * populateWithAdapter rebuilds one ImageView per real page. toggleSelected later swaps the
 * drawables of only the old and new children, so it relies on the children still matching the last
 * populate call.
 */
package com.vallelix.ui.view.infinitePager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.vallelix.util.UiUtils;

import nl.vallelix.vallelix.R;

/**
 * Default indicator showing a 6 dp diameter circle for each page, with
 * the current page filled with white and the others with
 * a translucent white.
 *
 * The following custom properties can be passed
 * into the <code>BulletIndicator</code> view via styling.
 *  <dl>
 *      <dt>selected_drawable</dt>
 *      <dd>Drawable assigned dynamically at runtime to the circle for the
 *      current page.</dd>
 *      <dt>unselected_drawable</dt>
 *      <dd>Drawable assigned dynamically at runtime to the circle
 *      for all pages but the current one.</dd>
 * </dl>
 *
 * @see PagerIndicator
 */
@ViewPager.DecorView
public class BulletIndicator extends PagerIndicator {

    /**
     * Each drawable instance is shared by every child showing that state; it is not copied per
     * ImageView.
     */
    private Drawable selectedDrawable;
    private Drawable unselectedDrawable;

    public BulletIndicator(Context context) {
        super(context);
        init(context, null);
    }

    public BulletIndicator(Context context,
                           AttributeSet attr) {
        super(context, attr);
        init(context, attr);
    }

    public BulletIndicator(Context context,
                           AttributeSet attr,
                           int defStyle) {
        super(context, attr, defStyle);
        init(context, attr);
    }

    /**
     * A drawable missing from the attributes falls back to a generated oval, so both fields are
     * non-null after construction.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.BulletIndicator, 0, 0);
        try {
            selectedDrawable = a.getDrawable(
                    R.styleable.BulletIndicator_selected_drawable);
            if (selectedDrawable == null) {
                selectedDrawable = createDefaultIndicator(true);
            }

            unselectedDrawable = a.getDrawable(
                    R.styleable.BulletIndicator_unselected_drawable);
            if (unselectedDrawable == null) {
                unselectedDrawable = createDefaultIndicator(false);
            }
        } finally {
            a.recycle();
        }
    }

    /**
     * Rebuilds all children from scratch. A realCount of 0 leaves the indicator empty, and a
     * realPosition outside 0..realCount-1 leaves every bullet unselected.
     */
    @Override
    void populateWithAdapter(int realPosition, int realCount) {
        removeAllViews();
        for (int i = 0; i < realCount; i++) {
            addIndicator(i == realPosition);
        }
    }

    /**
     * The flag chooses the selected drawable for this child. The 6 dp padding goes on every side
     * of the image, so a default 6 dp bullet takes 18 dp of width.
     */
    private void addIndicator(boolean first) {
        int dips = 6;
        int pixels = UiUtils.convertDpsToPixels(getContext(), dips);

        ImageView child = new ImageView(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        child.setLayoutParams(lp);
        child.setPadding(pixels, pixels, pixels, pixels);
        child.setImageDrawable(first ? selectedDrawable : unselectedDrawable);
        addView(child);
    }

    @Override
    void toggleSelected(int formerRealIndex,
                        int currentRealIndex) {
        // A former index of -1 maps to child 0, so the first bullet is cleared when no page was
        // selected before. Children are cast to ImageView, which matches what addIndicator adds.
        ImageView iv = (ImageView) getChildAt(
                formerRealIndex == -1 ? 0 : formerRealIndex);
        iv.setImageDrawable(unselectedDrawable);
        iv = (ImageView) getChildAt(currentRealIndex);
        iv.setImageDrawable(selectedDrawable);
    }

    /**
     * Builds a 6 dp oval: opaque white for the selected state, and white with alpha 33 of 255 for
     * the others.
     */
    private Drawable createDefaultIndicator(boolean selected) {
        int dips = 6;
        int pixels = UiUtils.convertDpsToPixels(getContext(), dips);

        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.OVAL);
        int white = 255;
        gd.setColor(selected
                ? Color.rgb(white, white, white)
                : Color.argb(33, white, white, white));
        gd.setSize(pixels, pixels);
        return gd;
    }
}
