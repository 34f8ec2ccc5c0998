/*
 * Static-only helper that answers whether the device has a connected network by passing the
 * context to NetworkUitls.isNetConnected. The private constructor keeps it from being
 * instantiated.
 */
package com.alvalin.tws.phoneside.store.local.my.actions;

import android.content.Context;

import com.tencent.tws.util.NetworkUitls;

/**
 * Network state for the store screens.
 */
public final class NetworkHelper {
    private NetworkHelper() {
    }

    /** True while the active network is connected. */
    public static boolean isConnected(Context context) {
        return NetworkUitls.isNetConnected(context);
    }
}
