/*
 * Stand-in for the host's UI toolkit: the host's action bar, on the window's own action bar. Its
 * title is a view of its own (getTitleView), and in action mode it shows a close button and a
 * multi-choice toggle beside the mode's menu.
 */
package com.tencent.tws.assistant.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.tws.assistant.widget.ToggleButton;

public class ActionBar {
    private final android.app.ActionBar bar;
    private final TextView titleView;
    private final Button closeView;
    private final ToggleButton multiChoiceView;
    private final LinearLayout actionModeView;

    public ActionBar(Activity activity) {
        bar = activity.getActionBar();
        titleView = new TextView(activity);
        titleView.setTextSize(18);
        titleView.setText(activity.getTitle());
        if (bar != null) {
            bar.setDisplayShowTitleEnabled(false);
            bar.setDisplayShowCustomEnabled(true);
            bar.setCustomView(titleView);
        }
        closeView = new Button(activity);
        multiChoiceView = new ToggleButton(activity);
        actionModeView = new LinearLayout(activity);
        actionModeView.addView(closeView);
        actionModeView.addView(multiChoiceView);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setBackgroundDrawable(Drawable drawable) {
        if (bar != null) {
            bar.setBackgroundDrawable(drawable);
        }
    }

    public void setStackedBackgroundDrawable(Drawable drawable) {
        if (bar != null) {
            bar.setStackedBackgroundDrawable(drawable);
        }
    }

    public View getTitleView(boolean actionMode) {
        return titleView;
    }

    public View getCloseView() {
        return closeView;
    }

    public View getMultiChoiceView() {
        return multiChoiceView;
    }

    /** The close button and the toggle, which TwsActivity shows in each action mode. */
    public View getActionModeView() {
        return actionModeView;
    }

    public void setOverflowButtonState(boolean visible, boolean enabled) {
    }

    public void twsSetActionModeBackOnClickListener(View.OnClickListener listener) {
        closeView.setOnClickListener(listener);
    }
}
