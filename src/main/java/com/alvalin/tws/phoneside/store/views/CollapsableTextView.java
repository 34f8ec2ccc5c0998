/*
 * Draws a block of text that wraps to the view width and, while collapsed, shows at most maxLines
 * lines, the last one cut short and followed by an optional "..." and a tips label in its own
 * colour. onMeasure builds the line table first, through measureWidth and computeWidth, which
 * split the text at newlines and wherever Paint.breakText runs out of width. measureHeight and
 * computeHeight then choose lineCount from that table and the expanded flag. onDraw paints
 * lineCount lines from the shared lines, ascent and lineCount fields, so it relies on a measure
 * pass having run since the last setText. A click toggles expanded and requests a new layout.
 */
package com.alvalin.tws.phoneside.store.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.alvalin.tws.phoneside.store.AttrResources;
import com.tencent.tws.util.StringUtils;

import java.util.ArrayList;

import qrom.component.log.QRomLog;

public class CollapsableTextView extends View {

    /**
     * computeHeight also sets this to true when the text fits in maxLines lines, so short text is
     * treated as expanded and drawn with no tips label.
     */
    private boolean expanded = false;
    private boolean showEllipsis;
    /**
     * Checked by toggle before collapsing; the constructor sets it to true.
     */
    private final boolean expandable;

    private int maxLines;
    private int lineSpacing;
    /**
     * Paint ascent cached by measureHeight. It is negative, so -ascent is the height above the
     * baseline, and onDraw puts the first baseline at paddingTop - ascent.
     */
    private int ascent;
    /**
     * Number of lines onDraw paints; computeHeight sets it on every height measure.
     */
    private int lineCount;

    /**
     * moreText prefixed with "..." when showEllipsis is on. Only its width is used, to reserve
     * room on the last collapsed line.
     */
    private String ellipsisText;
    private String moreText;
    private String text;

    private Paint paint;
    private Paint moreTextPaint;

    /**
     * Built in computeWidth once per text and width, and reset to null by setText.
     */
    private ArrayList<int[]> lines; // start and end offsets of each line
    /**
     * Inner width (spec size minus horizontal padding) that the lines table was built for; a
     * measure with another width rebuilds the table.
     */
    private int linesWidth;

    public CollapsableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        expanded = false;
        showEllipsis = true;
        expandable = true;

        TypedArray array = context.obtainStyledAttributes(attrs, AttrResources.Styleable.CollapsableTextView);
        maxLines = array.getInteger(AttrResources.Styleable.CollapsableTextView_maxLines, 3);
        lineSpacing = array.getDimensionPixelSize(AttrResources.Styleable.CollapsableTextView_lineSpacing, 0);
        showEllipsis = array.getBoolean(AttrResources.Styleable.CollapsableTextView_withEllipsis, true);
        // A blank or missing tips attribute falls back to a built-in label.
        moreText = StringUtils.isBlank(array.getString(AttrResources.Styleable.CollapsableTextView_tips)) ? "更多" : array
                .getString(AttrResources.Styleable.CollapsableTextView_tips);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(array.getColor(AttrResources.Styleable.CollapsableTextView_text_color, Color.BLACK));
        paint.setTextSize(array.getDimensionPixelSize(AttrResources.Styleable.CollapsableTextView_text_size, 0));

        moreTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        moreTextPaint.setColor(array.getColor(AttrResources.Styleable.CollapsableTextView_tipsColor, Color.GREEN));
        // Both paints take the same text size, so the tips label sits on the same baseline as the
        // text.
        moreTextPaint.setTextSize(array.getDimensionPixelSize(AttrResources.Styleable.CollapsableTextView_text_size, 0));

        ellipsisText = showEllipsis ? "..." + moreText : moreText;

        array.recycle();
        // Any click on the view flips it between collapsed and expanded.
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                CollapsableTextView.this.toggle();
            }
        });
    }

    /**
     * Every branch calls computeWidth, so the lines table is built even when the parent fixes the
     * width. Under AT_MOST the wanted width is capped at the spec size.
     */
    private int measureWidth(int widthMeasureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);

        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = computeWidth(specSize);

                break;

            case MeasureSpec.EXACTLY:
                computeWidth(specSize);
                result = specSize;

                break;

            case MeasureSpec.AT_MOST:
                result = computeWidth(specSize);
                result = Math.min(result, specSize);

                break;
        }

        return result;
    }

    /**
     * Picks lineCount from the lines table and returns the height for that many lines. The table
     * must already exist, which onMeasure ensures because Java evaluates the width argument before
     * the height argument. Example: 5 lines, maxLines 3, collapsed, line height 20, lineSpacing 4
     * and paddings 10 give 3*20 + 2*4 + 10 = 78.
     */
    private int computeHeight() {
        int result = 0;

        if (expanded) {
            lineCount = lines.size();
        } else if (lines.size() > maxLines) {
            lineCount = maxLines;
        } else {
            lineCount = lines.size();
            // Text that fits needs no collapsing, so the view is marked expanded and onDraw skips
            // the tips label.
            expanded = true;
        }

        int contentHeight = (int) (-ascent + paint.descent());
        int paddings = getPaddingTop() + getPaddingBottom();

        if (lineCount > 0) {
            result = (contentHeight * lineCount) + (lineSpacing * (lineCount - 1));
            result += paddings;
        } else {
            // An empty table still reserves one line of height, so an empty text keeps the view
            // one line tall.
            result = contentHeight + paddings;
        }

        return result;
    }

    private int measureHeight(int heightMeasureSpec) {
        int result = 0;
        // Cached here for computeHeight and onDraw.
        ascent = (int) (paint.ascent());
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);

        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = computeHeight();

                break;

            case MeasureSpec.EXACTLY:
                // Called for its side effect of deciding lineCount, which onDraw relies on.
                computeHeight();
                result = specSize;

                break;

            case MeasureSpec.AT_MOST:
                result = computeHeight();
                result = Math.min(result, specSize);

                break;
        }

        return result;
    }

    /**
     * Splits text into lines for the inner width and returns the wanted width. For one line that
     * is the text width plus padding, for two or more the full spec size, and for none the padding
     * alone. The table is rebuilt only after setText cleared it or when the inner width changed.
     * text must be set before the first measure. Example: "ab\ncd" with room for both words gives
     * [0,2] and [3,5], skipping the newline at offset 2.
     */
    private int computeWidth(int specSize) {
        int result = 0;
        int measureWidth = specSize - getPaddingLeft() - getPaddingRight();

        if (lines == null || measureWidth != linesWidth) {
            linesWidth = measureWidth;
            // With no room for text, the whole text is kept as one line rather than split.
            if (measureWidth <= 0) {
                lines = new ArrayList<int[]>(1);
                lines.add(new int[] {
                        0, text.length()
                });
            } else {
                // The capacity is only a starting size; the list grows as needed.
                lines = new ArrayList<int[]>(maxLines * 2);

                int indexOfNextLineBreak = 0;
                int lineEnd = 0;

                for (int i = 0; i < text.length();) {
                    // At the start of each paragraph, find its end: the next newline or the end of
                    // the text. breakText never reads past lineEnd.
                    if (i == indexOfNextLineBreak) {
                        indexOfNextLineBreak = text.indexOf("\n", indexOfNextLineBreak);
                        lineEnd = (indexOfNextLineBreak != -1) ? indexOfNextLineBreak : text.length();
                    }

                    int charCounts = paint.breakText(text, i, lineEnd, true, measureWidth, null);
                    // A character wider than the whole line still takes a line of its own.
                    if (charCounts == 0 && i < lineEnd) {
                        charCounts = 1;
                    }
                    // An empty paragraph, as between two newlines in a row, gives charCounts 0 and
                    // adds no entry.
                    if (charCounts > 0) {
                        QRomLog.i("CollapsableTextView", "index : " + i + ", index + charCounts :" + (i + charCounts));
                        lines.add(new int[] {
                                i, i + charCounts
                        });
                        i += charCounts;
                    }

                    // skip the line break character
                    if (i == indexOfNextLineBreak) {
                        // Stepping past the newline also moves indexOfNextLineBreak to the next
                        // paragraph's first index, so the check at the top of the loop looks up
                        // the following break.
                        indexOfNextLineBreak++;
                        i++;
                    }
                }
            }
        }

        switch (lines.size()) {
            case 0:
                break;

            case 1:
                // A single line is as wide as the text itself, so a short text measures narrower
                // than the parent.
                result = (int) (paint.measureText(text) + 0.5f);

                break;

            default:
                result = measureWidth;

                break;
        }

        result += getPaddingLeft() + getPaddingRight();

        return result;
    }

    /**
     * <p>
     * 展开
     * </p>
     */
    private void expand() {
        expanded = true;
        requestLayout();
        invalidate();
    }

    /**
     * <p>
     * 收缩
     * </p>
     */
    private void collapse() {
        expanded = false;
        requestLayout();
        invalidate();
    }

    /**
     * Expands when collapsed. When expanded, it collapses only if expandable is set. Both paths
     * request a layout so computeHeight recomputes lineCount.
     */
    public void toggle() {
        if (!expanded) {
            expand();
        } else {
            if (expandable) {
                collapse();
            }
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        // The canvas width minus padding is the limit used for truncation.
        int width = canvas.getWidth();
        int measuredTextWidth = width - getPaddingLeft() - getPaddingRight();
        float y = getPaddingTop() - ascent;
        float x = getPaddingLeft();
        StringBuilder sb = new StringBuilder();
        QRomLog.i("CollapsableTextView", "mDrawLineCounts :" + lineCount + ", text :" + text);
        for (int i = 0; i < lineCount; i++) {
            QRomLog.i("CollapsableTextView", lines.get(i)[0] + "--" + lines.get(i)[1]);
            sb.append(text, lines.get(i)[0], lines.get(i)[1]);

            // Only the last painted line of a collapsed view gets truncated and followed by the
            // tips label.
            if (!expanded && lineCount - 1 == i) {
                // Example: with an inner width of 100, text 90 wide and ellipsisText 30 wide,
                // characters are dropped until the text is 70 wide or less.
                float textWidth = paint.measureText(sb, 0, sb.length());
                float elpliseWidth = paint.measureText(ellipsisText);
                // Drop trailing characters until the text plus ellipsisText fits inside the padded
                // width, or no text is left.
                while (sb.length() > 0 && (textWidth + elpliseWidth) > measuredTextWidth) {
                    sb.deleteCharAt(sb.length() - 1);
                    textWidth = paint.measureText(sb, 0, sb.length());
                }

                // The "..." is drawn in the text paint. moreText follows in moreTextPaint, at x
                // plus the width of the trimmed text.
                sb.append(showEllipsis ? "..." : "");

                float ellipsiTextWidth = paint.measureText(sb, 0, sb.length());
                canvas.drawText(sb, 0, sb.length(), x, y, paint);
                canvas.drawText(moreText, x + ellipsiTextWidth, y, moreTextPaint);
                // Clearing sb here leaves nothing for the shared drawText below to draw on this
                // line.
                sb.delete(0, sb.length());
            }

            canvas.drawText(sb, 0, sb.length(), x, y, paint);

            y += (-ascent + paint.descent() + lineSpacing);
            // Stops once the next baseline falls below the canvas, for example when AT_MOST capped
            // the height.
            if (y > canvas.getHeight()) {
                break;
            }

            sb.delete(0, sb.length());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        QRomLog.i("CollapsableTextView", "onMeasure");
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    /**
     * Clearing lines forces computeWidth to split the new text again, on the measure that
     * requestLayout schedules.
     */
    public void setText(String text) {
        this.text = text;
        lines = null;
        // A new text starts collapsed; computeHeight expands it if it fits.
        expanded = false;
        requestLayout();
        invalidate();
    }
}
