/*
 * Stand-in for the host's globals: the host sets g_appContext before it starts a plug-in; here it
 * is the application that the platform (or Robolectric) is starting.
 */
package com.tencent.tws.framework.global;

import android.app.ActivityThread;
import android.content.Context;

public class GlobalObj {
    public static Context g_appContext = ActivityThread.currentApplication();
}
