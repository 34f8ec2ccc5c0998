/*
 * Builds a rounded button from attributes: a container frame with a state-list background for
 * border and fill, holding a horizontal progress bar beneath a centred one-line label. The
 * constructor first reads every colour, width, the radius and the text into fields. initViews then
 * uses those fields to create the children and backgrounds, so readAttributes must run before it.
 * The progress fill is a rounded shape clipped from the start edge, so moving progress from 0 to
 * 100 paints the fill left to right behind the label. The public setters change only the label
 * text, its colour and the progress.
 */
package com.alvalin.tws.phoneside.store.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvalin.tws.phoneside.store.AttrResources;

public class RounderCornerProgressButton extends FrameLayout {

    private FrameLayout container;
    private TextView label;
    private ProgressBar progressBar;

    /**
     * Fallback fill when no normal background colour is set, leaving only the border visible.
     */
    private int transparentColor = Color.TRANSPARENT;
    /**
     * Fallback fill while pressed.
     */
    private int defaultPressedColor = Color.GRAY;

    private Context context;

    private int normalColor;
    private int focusedColor;
    private int pressedColor;
    private int initialColor;

    private int normalStrokeColor;
    private int focusedStrokeColor;
    private int pressedStrokeColor;

    private int progressTint;

    private StateListDrawable progressBackground;
    private StateListDrawable normalBackground;

    private int normalStrokeWidth;
    private int focusedStrokeWidth;
    private int pressedStrokeWidth;
    private int defaultStrokeWidth;

    private int progressFillColor;

    private int progressStrokeColor;
    private int progressStrokeWidth;

    /**
     * defaultTint is the fallback for the normal and focused border colours, and focusedTint is
     * the fallback for progressTint.
     */
    private final int defaultTint = Color.WHITE;
    private final int focusedTint = Color.WHITE;
    private final int disabledTint = Color.WHITE;
    private final int selectedTint = Color.WHITE;

    /**
     * Fallback border width in pixels for the normal, focused and disabled widths.
     */
    private final int minStrokeWidth = 4;
    private final int maxStrokeWidth = 4;
    private final int minPadding = 0;
    private final int maxPadding = 4;

    private int defaultProgressColor = Color.GREEN;

    /**
     * Fallback radius in pixels; getDimension returns a default exactly as given, with no density
     * scaling.
     */
    private final int defaultCornerRadius = 40;
    private int cornerRadius;

    private int textColor;

    private int defaultTextColor = Color.WHITE;

    /**
     * Fallback text size in pixels; createLabel applies textSize in COMPLEX_UNIT_PX.
     */
    private int defaultTextSize = 48;
    private int textSize;

    private String text;

    public RounderCornerProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray attrArray = context.obtainStyledAttributes(attrs, AttrResources.Styleable.RounderCornerProgressButton, 0, 0);
        readAttributes(attrArray);
        attrArray.recycle();

        initViews();
    }

    /**
     * Keeps RGB and halves the alpha, rounding down. >>> yields the alpha as 0 to 255 without sign
     * extension. For example, 0xFFFFFFFF gives alpha 255 / 2 = 127, that is 0x7FFFFFFF.
     */
    private int halveAlpha(int color) {

        int alpha = color >>> 24;
        int red = (color >> 16) & 0xFF;
        int green = (color >> 8) & 0xFF;
        int blue = color & 0xFF;
        return Color.argb(alpha / 2, red, green, blue);
    }

    /**
     * The container must exist before setupRootContainerBackground sets its background. The
     * progress bar goes in at index 0 and the label at index 1, so the label draws above the
     * progress fill.
     */
    private void initViews() {
        configureSelf();

        container = createContainer();
        label = createLabel();
        progressBar = createProgressBar();
        setupRootContainerBackground(false);

        // Starts both frames empty before adding the built children.
        removeAllViews();
        container.removeAllViews();

        container.addView(progressBar, 0);
        container.addView(label, 1);
        addView(container);
    }

    /**
     * Focused and initial fills copy the normal fill, and the pressed border colour is the normal
     * one at half alpha. The progress border width equals the normal border width. Dimensions are
     * truncated to whole pixels.
     */
    private void readAttributes(TypedArray attrArray) {
        normalColor = attrArray.getColor(AttrResources.Styleable.RounderCornerProgressButton_normal_background_color, transparentColor);
        pressedColor = attrArray.getColor(AttrResources.Styleable.RounderCornerProgressButton_pressed_background_color, defaultPressedColor);
        focusedColor = normalColor;
        initialColor = normalColor;

        normalStrokeColor = attrArray.getColor(AttrResources.Styleable.RounderCornerProgressButton_normal_background_border_color, defaultTint);
        focusedStrokeColor = attrArray.getColor(AttrResources.Styleable.RounderCornerProgressButton_focused_background_border_color, defaultTint);
        pressedStrokeColor = halveAlpha(normalStrokeColor);

        progressTint = attrArray.getColor(AttrResources.Styleable.RounderCornerProgressButton_disabled_background_border_color, focusedTint);

        normalStrokeWidth = (int) attrArray.getDimension(AttrResources.Styleable.RounderCornerProgressButton_normal_background_border_width, minStrokeWidth);
        focusedStrokeWidth = (int) attrArray.getDimension(AttrResources.Styleable.RounderCornerProgressButton_focused_background_border_width, minStrokeWidth);
        // A missing pressed width defaults to 0, unlike the other widths, which default to 4.
        pressedStrokeWidth = (int) attrArray.getDimension(AttrResources.Styleable.RounderCornerProgressButton_pressed_background_border_width, 0);
        defaultStrokeWidth = (int) attrArray.getDimension(AttrResources.Styleable.RounderCornerProgressButton_disabled_background_border_width, minStrokeWidth);

        progressFillColor = attrArray.getColor(AttrResources.Styleable.RounderCornerProgressButton_progress_color, defaultProgressColor);
        progressStrokeColor = attrArray.getColor(AttrResources.Styleable.RounderCornerProgressButton_progress_border_color, defaultProgressColor);
        progressStrokeWidth = normalStrokeWidth;

        cornerRadius = (int) attrArray.getDimension(AttrResources.Styleable.RounderCornerProgressButton_radius, defaultCornerRadius);

        textColor = attrArray.getColor(AttrResources.Styleable.RounderCornerProgressButton_text_color, defaultTextColor);
        textSize = (int) attrArray.getDimension(AttrResources.Styleable.RounderCornerProgressButton_text_size, defaultTextSize);
        text = attrArray.getString(AttrResources.Styleable.RounderCornerProgressButton_text);
    }

    /**
     * Clickable and focusable, so this frame takes taps and focus like a button.
     */
    private void configureSelf() {
        setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setClickable(true);
        setFocusable(true);
    }

    /**
     * The container fills this frame and carries the state background, so its rounded outline is
     * the visible button shape.
     */
    private FrameLayout createContainer() {
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return frameLayout;
    }

    /**
     * Builds a centred one-line label that ends in an ellipsis when too long. Side margins of a
     * quarter of the radius keep the text clear of the rounded ends; the default radius of 40
     * gives 10 px on each side.
     */
    private TextView createLabel() {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);

        LayoutParams labelParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelParams.gravity = Gravity.CENTER;

        labelParams.leftMargin = cornerRadius / 4;
        labelParams.rightMargin = cornerRadius / 4;
        textView.setLayoutParams(labelParams);
        return textView;
    }

    /**
     * Tags its three layers with the ids ProgressBar looks up: a transparent background, a
     * transparent secondary progress and the filled, bordered progress shape. Each ClipDrawable
     * shows the share of its width, from the start edge, that matches the level ProgressBar sets.
     * So progress 30 of 100 reveals the first 30 percent.
     */
    private ProgressBar createProgressBar() {

        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.TRANSPARENT);
        background.setCornerRadius(cornerRadius);

        // 已下载底色
        GradientDrawable secondaryShape = new GradientDrawable();
        secondaryShape.setColor(Color.TRANSPARENT);
        secondaryShape.setCornerRadius(cornerRadius);
        ClipDrawable secondaryProgress = new ClipDrawable(secondaryShape, Gravity.START, ClipDrawable.HORIZONTAL);

        // 已下载 是绿色矩形
        GradientDrawable normalShape = new GradientDrawable();
        normalShape.setColor(progressFillColor);
        normalShape.setCornerRadius(cornerRadius);
        normalShape.setStroke(progressStrokeWidth, progressStrokeColor);
        ClipDrawable progress = new ClipDrawable(normalShape, Gravity.START, ClipDrawable.HORIZONTAL);

        Drawable[] layers = new Drawable[]{background, secondaryProgress, progress};

        LayerDrawable layerDrawable = new LayerDrawable(layers);
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);

        progressBar.setProgressDrawable(layerDrawable);
        // A max of 100 makes setProgress take a percentage.
        progressBar.setMax(100);
        progressBar.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar.setProgress(0);
        return progressBar;
    }

    /**
     * Builds at most one StateListDrawable per mode, on first use. It sets a drawable on the
     * container only when the container does not already have it, so repeated calls neither
     * rebuild nor reset it. Indeterminate mode gives a fully transparent background; otherwise the
     * rounded state background is used.
     */
    private void setupRootContainerBackground(boolean indeterminate) {

        if (indeterminate && progressBackground == null) {
            progressBackground = new StateListDrawable();
            Drawable transparent = new ColorDrawable(Color.TRANSPARENT);
            progressBackground.addState(new int[]{}, transparent);
        } else if (!indeterminate && normalBackground == null) {
            normalBackground = new StateListDrawable();

            GradientDrawable normal = new GradientDrawable();
            normal.setCornerRadius(cornerRadius);
            normal.setColor(normalColor);
            normal.setStroke(normalStrokeWidth, normalStrokeColor);

            GradientDrawable focused = new GradientDrawable();
            focused.setCornerRadius(cornerRadius);
            focused.setColor(focusedColor);
            focused.setStroke(focusedStrokeWidth, focusedStrokeColor);

            GradientDrawable pressed = new GradientDrawable();
            pressed.setCornerRadius(cornerRadius);
            pressed.setColor(pressedColor);
            pressed.setStroke(pressedStrokeWidth, pressedStrokeColor);

            // StateListDrawable uses the first entry that matches, so pressed wins over focused.
            // The empty state set matches anything and must therefore come last.
            normalBackground.addState(new int[]{android.R.attr.state_pressed}, pressed);
            normalBackground.addState(new int[]{android.R.attr.state_focused}, focused);
            normalBackground.addState(new int[]{}, normal);
        }

        if (indeterminate && container.getBackground() != progressBackground) {
            container.setBackground(progressBackground);
        } else if (!indeterminate && container.getBackground() != normalBackground) {
            container.setBackground(normalBackground);
        }
    }

    /**
     * Returns the button's current text.
     *
     * @return The button's text.
     */
    public CharSequence getText() {
        // Reads from the label, so the value reflects both the text attribute and later setText
        // calls.
        return label.getText();
    }

    /**
     * Set current progress progress, between 0 and 100;
     *
     * @param progress : current progress percent,between 0 and 100
     */
    public void setProgress(int progress) {
        // ProgressBar keeps the value between 0 and the max of 100 set in createProgressBar.
        progressBar.setProgress(progress);
    }

    /**
     * Set the string value of the button.
     *
     * @param resid The resource ID of the string resource to use as the button's
     *              text.
     */

    public void setText(int resid) {
        // Resolves the string resource through the view's context and shows it on the label.
        label.setText(getContext().getResources().getText(resid));
    }

    /**
     * <p>
     * Sets the string value of the button.
     * </p>
     *
     * @param text The resource text to use as the button's text.
     */
    public void setText(CharSequence text) {
        label.setText(text);
    }

    /**
     * Sets text color of the button. The color is represented by an ARGB value,
     * e.g. 0xAARRGGBB.
     *
     * @param color Determines the color of the button's text.
     */
    public void setTextColor(int color) {
        // Changes only the label colour; the backgrounds and the progress fill keep their colours.
        label.setTextColor(color);
    }
}
