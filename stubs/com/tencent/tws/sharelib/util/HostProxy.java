/*
 * Stand-in for the host's shared resources: a host drawable by name. The stand-in host has the
 * plug-in's own drawables, so the name is looked up there, and 0 means none.
 */
package com.tencent.tws.sharelib.util;

import com.tencent.tws.framework.global.GlobalObj;

public final class HostProxy {
    private HostProxy() {
    }

    public static int getShareDrawableId(String name) {
        return GlobalObj.g_appContext.getResources().getIdentifier(name, "drawable",
                GlobalObj.g_appContext.getPackageName());
    }
}
