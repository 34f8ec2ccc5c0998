/*
 * Stand-in for the host's UI toolkit: a dialog with a title and a row of bottom buttons.
 */
package com.tencent.tws.assistant.app;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TwsDialog extends Dialog {
    protected final TextView titleView;
    protected final LinearLayout buttonRow;

    public TwsDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        buttonRow = new LinearLayout(context);
        content.addView(titleView);
        content.addView(buttonRow);
        setContentView(content);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    public CharSequence getTitleText() {
        return titleView.getText();
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTitleTextSize(float size) {
        titleView.setTextSize(size);
    }
}
