/*
 * Stand-in for the host's shared resources: a host drawable by name. The stand-in host shares the
 * plug-in's drawables; its own launcher icon (for any other name) is the platform's default app
 * icon.
 */
package com.tencent.tws.sharelib.util;

import com.tencent.tws.framework.global.GlobalObj;

public final class HostProxy {
    private HostProxy() {
    }

    public static int getShareDrawableId(String name) {
        int id = GlobalObj.g_appContext.getResources().getIdentifier(name, "drawable",
                GlobalObj.g_appContext.getPackageName());
        return id != 0 ? id : android.R.drawable.sym_def_app_icon;
    }
}
