/*
 * Supplies the identity used by the plug-in's market requests through one shared instance. The QUA
 * is built fresh by RomBaseInfoBuilder on every call. The GUID is generated on first use and then
 * read back from private preferences.
 */
package com.alvalin.tws.phoneside.store.wup;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.tws.framework.global.GlobalObj;

import java.util.UUID;

import qrom.component.wup.apiv2.RomBaseInfoBuilder;

/**
 * The identity the plug-in's market requests go out under: the phone's QUA and a GUID made once
 * and kept in the plug-in's preferences.
 */
public class WupIdentityProvider {
    private static final WupIdentityProvider INSTANCE = new WupIdentityProvider();

    public static WupIdentityProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that two first calls cannot each generate and store a different GUID. Later
     * calls, and later runs of the app, return the stored value.
     */
    public synchronized String getGUIDStr() {
        SharedPreferences prefs = GlobalObj.g_appContext.getSharedPreferences("wup_identity", Context.MODE_PRIVATE);
        String guid = prefs.getString("guid", null);
        if (guid == null) {
            // A random UUID with its dashes removed, which leaves 32 hex characters.
            guid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("guid", guid).apply();
        }
        return guid;
    }

    public String getQua() {
        return new RomBaseInfoBuilder().build().getSQUA();
    }
}
