/*
 * A LinearLayout that paints a text header at its top-left corner and pushes its first child down
 * far enough to clear it. init sets up the paint (16dp, grey, sans-serif-medium), reads the label
 * and the gap below it from XML attributes, and measures the label once. onDraw paints the label,
 * and onLayout enlarges the first child's top margin when it is smaller than the label height plus
 * the gap.
 */
package com.vallelix.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.vallelix.util.UiUtils;

import nl.vallelix.mytao.R;

public class SectionView extends LinearLayout {
    private String headerLabel;

    private TextPaint textPaint;
    private Rect textBounds;
    private float headerBottomMargin;

    public SectionView(Context context) {
        super(context);
        init(context, null);
    }

    public SectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public SectionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // ViewGroups skip onDraw by default, so without this the header would never be painted.
        setWillNotDraw(false);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(UiUtils.convertDpsToPixels(context, 16));
        textPaint.setColor(getResources().getColor(R.color.grey_500));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));

        final TypedArray typedArray =
                context.getTheme().obtainStyledAttributes(attrs, nl.vallelix.vallelix.R.styleable.SectionView, 0, 0);

        // Attributes are read only when XML supplied them: index 1 is the label and index 0 the
        // gap, which defaults to 18dp. Without attrs the gap stays 0.
        if (attrs != null) {
            try {
                int defaultMargin = UiUtils.convertDpsToPixels(context, 18);
                headerLabel = typedArray.getString(1);
                headerBottomMargin =
                        typedArray.getDimension(0, defaultMargin);
            } finally {
                typedArray.recycle();
            }
        }

        // A missing label becomes an empty string, so measuring and drawing still work, and the
        // measured height is then 0.
        if (headerLabel == null) {
            headerLabel = "";
        }

        textBounds = new Rect();
        // The label is measured only here, so its bounds stay fixed for the view's lifetime.
        textPaint.getTextBounds(headerLabel, 0, headerLabel.length(), textBounds);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final float x = 0;
        // drawText takes a baseline y, so using the text height puts the tops of the glyphs near
        // the view's top edge.
        final float y = textBounds.height();
        canvas.drawText(headerLabel, x, y, textPaint);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // adjust top margin of the first child if not large enough to fit the header
        if (getChildCount() > 0) {
            final View firstChild = getChildAt(0);
            final LayoutParams lp = (LayoutParams) firstChild.getLayoutParams();

            // For example, with a 20px label and a 54px gap, a first child whose topMargin is 10
            // gets 74. setLayoutParams then asks for a new layout pass, and that pass leaves the
            // margin alone.
            if (lp.topMargin < (headerBottomMargin + textBounds.height())) {
                lp.topMargin = (int) (headerBottomMargin + textBounds.height());
                firstChild.setLayoutParams(lp);
            }
        }
    }
}
