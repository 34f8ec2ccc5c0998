/*
 * Stand-in for the host's UI toolkit: a TwsDialog built with a title and bottom buttons, each
 * button handing its index to the listener. Highlighted buttons (color item 1) are green.
 */
package com.tencent.tws.assistant.app;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;

public class AlertDialog extends TwsDialog {
    public AlertDialog(Context context) {
        super(context);
    }

    public Button getBottomButton(int index) {
        return (Button) buttonRow.getChildAt(index);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence[] items = new CharSequence[0];
        private DialogInterface.OnClickListener listener;
        private int[] colorItems = new int[0];

        public Builder(Context context, boolean bottom) {
            this.context = context;
        }

        public Builder setTitle(int titleId) {
            title = context.getText(titleId);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setBottomButtonItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            this.items = items;
            this.listener = listener;
            return this;
        }

        public Builder setBottomButtonColorItems(int[] colorItems) {
            this.colorItems = colorItems;
            return this;
        }

        public AlertDialog create(boolean bottom) {
            AlertDialog dialog = new AlertDialog(context);
            dialog.setTitle(title);
            for (int i = 0; i < items.length; i++) {
                final int which = i;
                Button button = new Button(context);
                button.setText(items[i]);
                if (i < colorItems.length && colorItems[i] == 1) {
                    button.setTextColor(Color.rgb(26, 173, 25));
                }
                button.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                });
                dialog.buttonRow.addView(button, new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
            return dialog;
        }
    }
}
