/*
 * Stand-in for the host's handlers: a handler of the main thread that passes its messages to
 * the callback.
 */
package com.tencent.tws.handler;

import android.os.Handler;
import android.os.Looper;

public class UIHandler<T extends Handler.Callback> extends Handler {
    public UIHandler(T callback) {
        super(Looper.getMainLooper(), callback);
    }
}
