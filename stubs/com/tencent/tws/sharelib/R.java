/*
 * Stand-in for the host's shared resources (com.tencent.tws.sharelib.R): the stand-in host shares
 * the plug-in's resources, so its ids are the plug-in's.
 */
package com.tencent.tws.sharelib;

public final class R {
    public static final class dimen {
        public static final int tws_action_bar_height = com.alvalin.tws.phoneside.store.R.dimen.tws_action_bar_height;
    }
}
