/*
 * Draws a placeholder in place of an image. When no drawable is set, onDraw fills a circle or the
 * whole canvas with the background colour and centres the stored letters on top. When a drawable
 * is set, only the parent class draws. init reads the colours and text size ratio from the
 * styleable attributes and builds the paints that every onDraw then reuses; setLetters stores the
 * text and asks for a redraw.
 */
package com.vallelix.ui.view.imageView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;

import nl.vallelix.vallelix.R;

public class LetterImageView extends AppCompatImageView {

    /**
     * True by default, which makes onDraw draw a circle instead of a rectangle.
     */
    private boolean isOval = true;
    @ColorInt
    private int textColor = Color.WHITE;
    @ColorInt
    private int bgColor = Color.TRANSPARENT;
    /**
     * Fraction of the canvas height used as the text size; on a 100 px tall view the default 0.5
     * gives 50 px text.
     */
    private float textPaddingRatio = 0.5f; // 1 results in no padding

    private String letters;
    private Paint textPaint;
    private Paint backgroundPaint;
    /**
     * Reused on every draw to measure the letters' glyph height, so onDraw allocates no Rect.
     */
    private Rect textBounds;

    public LetterImageView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public LetterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public LetterImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * Every constructor ends here. Attributes absent from the XML keep the field defaults above,
     * and the paints get their colours only here.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        final TypedArray a = context.obtainStyledAttributes(
                attrs,
                R.styleable.LetterImageView,
                defStyle, 0
        );

        try {
            textColor = a.getColor(R.styleable.LetterImageView_textColor, textColor);
            bgColor = a.getColor(R.styleable.LetterImageView_bgColor, bgColor);
            textPaddingRatio = a.getFloat(R.styleable.LetterImageView_textPaddingRatio, textPaddingRatio);
        } finally {
            a.recycle();
        }

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(bgColor);

        textBounds = new Rect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The placeholder is drawn only when there is no image; with a drawable, super.onDraw has
        // already painted it.
        if (getDrawable() == null) {
            textPaint.setTextSize(canvas.getHeight() * getTextPaddingRatio());
            if (isOval()) {
                // The radius is half the shorter side, so a 120 x 80 canvas gets a circle centred
                // at (60, 40) with radius 40.
                canvas.drawCircle(
                        canvas.getWidth() / 2f,
                        canvas.getHeight() / 2f,
                        Math.min(canvas.getWidth(), canvas.getHeight()) / 2f,
                        backgroundPaint
                );
            } else {
                canvas.drawRect(
                        0f,
                        0f,
                        canvas.getWidth(),
                        canvas.getHeight(),
                        backgroundPaint
                );
            }

            // With no letters, only the background shape is drawn.
            if (letters == null) {
                return;
            }
            textPaint.getTextBounds(letters, 0, letters.length(), textBounds);

            float textMeasuredWidth = textPaint.measureText(letters);
            float textHeight = textBounds.height();
            // x centres the text by its measured width. y is the baseline, set half the glyph box
            // height below the centre so the glyphs sit centred; a height of 100 and a 36 px tall
            // box give a baseline of 68.
            canvas.drawText(
                    letters,
                    canvas.getWidth() / 2f - textMeasuredWidth / 2,
                    canvas.getHeight() / 2f + textHeight / 2f,
                    textPaint
            );
        }
    }

    public boolean isOval() {
        return isOval;
    }

    /**
     * Null is allowed and leaves only the background; invalidate schedules onDraw to show the new
     * text.
     */
    public void setLetters(String letters) {
        this.letters = letters;
        invalidate();
    }

    private float getTextPaddingRatio() {
        return textPaddingRatio;
    }
}
