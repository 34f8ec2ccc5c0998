/*
 * Stand-in for the host's handlers: a handler on a thread of its own that passes its messages to
 * the callback's handleWorkMessage.
 */
package com.tencent.tws.handler;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

public class WorkHandler<T extends WorkHandler.Callback> extends Handler {
    public interface Callback {
        void handleWorkMessage(Message msg);
    }

    private final T callback;

    private WorkHandler(HandlerThread thread, T callback) {
        super(thread.getLooper());
        this.callback = callback;
    }

    public static <T extends WorkHandler.Callback> WorkHandler<T> build(String name, T callback) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return new WorkHandler<>(thread, callback);
    }

    @Override
    public void handleMessage(Message msg) {
        callback.handleWorkMessage(msg);
    }
}
