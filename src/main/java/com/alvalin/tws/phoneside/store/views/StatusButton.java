package com.alvalin.tws.phoneside.store.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvalin.tws.phoneside.store.AttrResources;
import com.alvalin.tws.phoneside.store.R;

/**
 * A button showing a text label over a horizontal progress bar.
 */
public class StatusButton extends FrameLayout {
    private int strokeColor;

    private TextView label;
    private ProgressBar progressBar;

    private Context context;

    private int strokeWidth;

    /**
     * default stroke color of the progress layer
     */
    private int progressBorderColor = getResources().getColor(R.color.status_btn_progress_border_color);

    private int textColor;

    private int defaultTextColorRes = R.color.status_btn_text_color;

    private int defaultTextSize = 12;

    private int textSize;

    private String text;

    /**
     * Reads the RounderCornerProgressButton styleable, so the attribute indices match that class.
     */
    public StatusButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray attrArray = context.obtainStyledAttributes(attrs, AttrResources.Styleable.RounderCornerProgressButton, 0, 0);
        readAttributes(attrArray);
        attrArray.recycle();

        initViews();
    }

    private void readAttributes(TypedArray attrArray) {
        // The stroke colour and width, text colour, text size and text are read. The width
        // defaults to 4 px, as in RounderCornerProgressButton.
        strokeColor = attrArray.getColor(AttrResources.Styleable.RounderCornerProgressButton_progress_border_color, progressBorderColor);
        strokeWidth = (int) attrArray.getDimension(AttrResources.Styleable.RounderCornerProgressButton_normal_background_border_width, 4);
        textColor = attrArray.getColor(AttrResources.Styleable.RounderCornerProgressButton_text_color, defaultTextColorRes);
        textSize = (int) attrArray.getDimension(AttrResources.Styleable.RounderCornerProgressButton_text_size, defaultTextSize);
        text = attrArray.getString(AttrResources.Styleable.RounderCornerProgressButton_text);
    }

    /**
     * The label must exist before setStatusButtonMode, which sets its colour and size. That call
     * replaces the text colour and size read from attributes.
     */
    private void initViews() {
        configureSelf();
        label = createLabel();
        progressBar = createProgressBar();

        setStatusButtonMode(true);

        removeAllViews();

        // The progress bar is at index 0 and the label is drawn on top of it at index 1.
        addView(progressBar, 0);
        addView(label, 1);
    }

    private void configureSelf() {
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setClickable(true);
        setFocusable(true);
    }

    private TextView createLabel() {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(textColor);
        // This call takes scaled units (sp). The pixel size applied by setStatusButtonMode
        // replaces it.
        textView.setTextSize(textSize);

        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);

        LayoutParams labelParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelParams.gravity = Gravity.CENTER;
        textView.setLayoutParams(labelParams);
        return textView;
    }

    private ProgressBar createProgressBar() {

        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.TRANSPARENT);

        // 已下载底色
        GradientDrawable secondaryShape = new GradientDrawable();
        secondaryShape.setColor(Color.TRANSPARENT);

        ClipDrawable secondaryProgress = new ClipDrawable(secondaryShape, Gravity.START, ClipDrawable.HORIZONTAL);

        // 已下载
        GradientDrawable normalShape = new GradientDrawable();
        // This shape has a stroke and no fill, so progress shows as a growing outline.
        normalShape.setStroke(strokeWidth, strokeColor);
        ClipDrawable progress = new ClipDrawable(normalShape, Gravity.START, ClipDrawable.HORIZONTAL);

        Drawable[] layers = new Drawable[] {
                background, secondaryProgress, progress
        };

        LayerDrawable layerDrawable = new LayerDrawable(layers);
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);

        progressBar.setProgressDrawable(layerDrawable);
        progressBar.setMax(100);
        progressBar.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar.setProgress(0);
        return progressBar;
    }

    public void applyNoBorderStyle() {
        setBackgroundResource(R.drawable.status_button_no_border_bg);
        setTextColor(getResources().getColor(R.color.status_btn_text_color));
    }

    /**
     * Returns the button's current text.
     * 
     * @return The button's text.
     */
    public CharSequence getText() {
        return label.getText();
    }

    /**
     * Set current progress progress, between 0 and 100;
     * 
     * @param progress : current progress percent,between 0 and 100
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    /**
     * Switches between the black and the green button style.
     *
     * @param isBlack true for the black style, false for the green style
     */
    public void setStatusButtonBlackOrGreen(boolean isBlack) {
        if (isBlack) {
            // 黑色背景
            setBackgroundResource(R.drawable.status_button_border_bg);
            setTextColor(getResources().getColor(R.color.status_btn_text_color));

        } else {
            // 绿色背景
            setBackgroundResource(R.drawable.button_strok_green);

            setTextColor(getResources().getColor(R.color.status_btn_progress_border_color));
        }

    }

    /**
     * True gives the bordered background with full-strength text. False gives the borderless
     * background with the half text colour. Both apply the same text size.
     */
    public void setStatusButtonMode(boolean isStrok) {
        if (isStrok) {

            setBackgroundResource(R.drawable.status_button_border_bg);
            setTextColor(getResources().getColor(R.color.status_btn_text_color));

        } else {
            setBackgroundResource(R.drawable.status_button_no_border_bg);

            setTextColor(getResources().getColor(R.color.status_btn_text_half_color));
        }
        setTextSize(R.dimen.store_watch_download_name_text_size);

    }

    /**
     * Set the string value of the button.
     * 
     * @param resid The resource ID of the string resource to use as the button's
     *            text.
     */

    public void setText(int resid) {
        label.setText(getContext().getResources().getText(resid));
    }

    /**
     * Sets the string value of the button.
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
        label.setTextColor(color);
    }

    /**
     * Takes a dimension resource id, not a size. The resolved pixel size is applied with
     * COMPLEX_UNIT_PX, so no sp scaling happens.
     */
    public void setTextSize(int dimenId) {
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(dimenId));
    }

}
