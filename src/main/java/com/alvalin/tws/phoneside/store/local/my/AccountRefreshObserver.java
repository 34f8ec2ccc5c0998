/*
 * Adapts AccountManager.IAccountObserver so that a subclass implements only onTokenRefresh. Every
 * other callback is an empty body, except the WeChat access-token result and the QQ token refresh,
 * which both call onTokenRefresh.
 */
package com.alvalin.tws.phoneside.store.local.my;

import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.wechat.WeChatUserInfo;

public abstract class AccountRefreshObserver implements AccountManager.IAccountObserver {
    @Override
    public void onAccountUpdate(String packageName) {
    }

    @Override
    public void onLogout() {
    }

    @Override
    public void onWXAccountChanged() {
    }

    @Override
    public void onWXGetAccessTokenResult(final long result, final boolean isOAuth) {
        onTokenRefresh();
    }

    @Override
    public void onWXCanGetATokenWithNewAccount(String openid) {
    }

    @Override
    public void onWXGetUserInfoSuc(WeChatUserInfo weChatUserInfo) {
    }

    @Override
    public void onWXRTokenExpireOfMsg() {
    }

    @Override
    public void onWXRevMsgNotSupport() {
    }

    @Override
    public void onNeedRelogin(int busiid) {
    }

    @Override
    public void onFirstLoginSuccess(int loginType) {
    }

    @Override
    public void onQQLoginFail(String busiData) {
    }

    @Override
    public void onQQRefreshToken() {
        onTokenRefresh();
    }

    /**
     * Reached from both the WeChat and the QQ paths, with no indication of which one fired.
     */
    public abstract void onTokenRefresh();

}
