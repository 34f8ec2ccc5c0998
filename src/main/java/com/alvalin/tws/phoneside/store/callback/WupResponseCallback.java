/*
 * Receives decoded store responses with an operation code, plus token-refresh notices.
 */
package com.alvalin.tws.phoneside.store.callback;

import com.qq.taf.jce.JceStruct;

public interface WupResponseCallback {

    public void onResponse(int operation, JceStruct rsp, int iRet);
    public void onTokenRefresh();
}
