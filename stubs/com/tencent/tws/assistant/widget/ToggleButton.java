/*
 * Stand-in for the host's UI toolkit: its ToggleButton, Android's own.
 */
package com.tencent.tws.assistant.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ToggleButton extends android.widget.ToggleButton {
    public ToggleButton(Context context) {
        super(context);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
