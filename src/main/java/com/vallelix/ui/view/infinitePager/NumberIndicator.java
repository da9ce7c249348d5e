/*
 * Shows the current page as a text label instead of bullets. init adds one centred white TextView.
 * populateWithAdapter stores the page total and fills the PROGRESS_INDICATOR_LABEL string with the
 * 1-based position and that total. toggleSelected reuses the stored total, so before any populate
 * call the total shown is 0.
 */
package com.vallelix.ui.view.infinitePager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.vallelix.util.UiUtils;

import nl.vallelix.mytao.R;

/**
 * Indicator showing the number of the current page out of the total
 * page count as text.
 *
 * @see PagerIndicator
 */
public class NumberIndicator extends PagerIndicator {

    /**
     * The only child; it is created once in init and updated in place.
     */
    private TextView textView;
    private int totalItemCount;

    public NumberIndicator(Context context) {
        super(context);
        init(context);
    }

    public NumberIndicator(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
    }

    public NumberIndicator(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init(context);
    }

    private void init(Context context) {
        int pixels = UiUtils.convertDpsToPixels(getContext(), 6);

        textView = new TextView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        textView.setLayoutParams(lp);
        textView.setPadding(pixels, pixels, pixels, pixels);
        textView.setTextColor(
                ContextCompat.getColor(context, R.color.white));
        addView(textView);
    }

    @Override
    void populateWithAdapter(int realPosition, int realCount) {
        this.totalItemCount = realCount;
        String itemText = getContext().getString(
                R.string.PROGRESS_INDICATOR_LABEL,
                realPosition + 1, realCount);
        textView.setText(itemText);
    }

    @Override
    void toggleSelected(int formerRealIndex,
                        int currentRealIndex) {
        // The former index is ignored because the whole label is rewritten.
        populateWithAdapter(currentRealIndex, totalItemCount);
    }
}
