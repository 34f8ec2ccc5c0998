/*
 * Stand-in for the host's UI toolkit: its toast, Android's own, which may be shown from any
 * thread (it is shown on the main thread).
 */
package com.tencent.tws.assistant.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Toast {
    private final Context context;
    private final CharSequence text;
    private final int duration;

    private Toast(Context context, CharSequence text, int duration) {
        this.context = context;
        this.text = text;
        this.duration = duration;
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return new Toast(context, text, duration);
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return new Toast(context, context.getText(resId), duration);
    }

    public void show() {
        new Handler(Looper.getMainLooper()).post(() -> android.widget.Toast.makeText(context, text, duration).show());
    }
}
