/*
 * A TextView that draws its own text line by line, stretching the spaces of each wrapped line so
 * it fills the width between the paddings. onDraw replaces the parent's drawing entirely. drawText
 * reuses the line breaks of the TextView's Layout and hands every line except the last, and any
 * line ending with a period, to drawLineJustified. That method places the characters one by one.
 * Shared fields carry the current baseline, the usable width and the space width between the two
 * methods.
 */
package com.galvevik.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewJustify extends AppCompatTextView {

    private float lineY;
    private float textAreaWidth;
    private float spaceCharSize;
    private boolean justify = true;

    public TextViewJustify(Context context) {
        super(context);
    }

    public TextViewJustify(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attr) {

    }

    public TextViewJustify(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * A line shorter than half the area, whose leftover space exceeds its own width, is drawn
     * left-aligned. Otherwise the leftover is split evenly over the spaces: with a 300 px area, a
     * 260 px line and four spaces, each space advances 10 px more than a normal one. A space at
     * the very end keeps its normal width.
     */
    private void drawLineJustified(Canvas canvas, String line, float lineWidth) {
        TextPaint paint = getPaint();
        float spaceLeft = textAreaWidth - lineWidth;
        if (spaceLeft > lineWidth) {
            canvas.drawText(line, getPaddingLeft(), lineY, paint);
            return;
        }

        // Gaps are counted from the split pieces, so each extra space in a run adds one. With no
        // spaces the computed size is never used, because no character matches a space.
        int numberOfSpaces = line.split(" ").length - 1;
        float spaceSize = spaceCharSize + (spaceLeft / numberOfSpaces);
        float startX = getPaddingLeft();
        for (int j = 0; j < line.length(); j++) {
            String character = String.valueOf(line.charAt(j));
            float width = StaticLayout.getDesiredWidth(character, paint);
            if (!character.equals(" ")) {
                canvas.drawText(character, startX, lineY, paint);
            }
            if (character.equals(" ") && j != line.length() - 1) {
                startX += spaceSize;
            } else {
                startX += width;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawText(canvas);
    }

    private void drawText(Canvas canvas) {
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        // Recomputed on every draw from the measured width, so it follows size and padding
        // changes.
        textAreaWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();

        float x;
        spaceCharSize = paint.measureText(" ");
        String text = getText().toString();

        // The first baseline sits one text size below the top padding.
        lineY = getPaddingTop() + getTextSize();

        Layout layout = getLayout();
        if (null == layout) {
            return;
        }

        float subTextWidth;
        String subString;

        Paint.FontMetrics fm = paint.getFontMetrics();
        // The line advance is the font height, scaled and offset by the view's spacing settings
        // and truncated to an int. An ascent of -30 and a descent of 8 give 38, and a multiplier
        // of 1.2 with no extra spacing gives 45.
        int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
        textHeight = (int) (textHeight * getLineSpacingMultiplier() + layout.getSpacingAdd());

        for (int i = 0; i < layout.getLineCount(); i++) {
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            // The width is measured before trimming, so a trailing space in the line counts toward
            // it and shrinks the leftover to distribute.
            subTextWidth = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, paint);
            subString = text.substring(lineStart, lineEnd).trim();

            x = getPaddingLeft();
            // The last line and any line ending with a period are drawn left-aligned without
            // stretching.
            if (!justify || i >= layout.getLineCount() - 1 || subString.endsWith(".")) {
                canvas.drawText(subString, x, lineY, paint);
            } else {
                drawLineJustified(canvas, subString, subTextWidth);
            }

            lineY += textHeight;
        }
    }
}
