/*
 * Stand-in for the host's account service (sign-in is not rebuilt): a plain signed-in account
 * whose id comes from the setting standin.account (a system property). Observers are kept; a
 * token refresh tells them that the WeChat token was got again.
 */
package com.tencent.tws.phoneside.account;

import com.tencent.tws.phoneside.account.wechat.WeChatUserInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import TRom.RomAccountInfo;

public class AccountManager {
    public interface IAccountObserver {
        void onAccountUpdate(String packageName);

        void onLogout();

        void onWXAccountChanged();

        void onWXGetAccessTokenResult(long result, boolean isOAuth);

        void onWXCanGetATokenWithNewAccount(String openid);

        void onWXGetUserInfoSuc(WeChatUserInfo weChatUserInfo);

        void onWXRTokenExpireOfMsg();

        void onWXRevMsgNotSupport();

        void onNeedRelogin(int busiid);

        void onFirstLoginSuccess(int loginType);

        void onQQLoginFail(String busiData);

        void onQQRefreshToken();
    }

    private static final AccountManager INSTANCE = new AccountManager();
    private final List<IAccountObserver> observers = new CopyOnWriteArrayList<>();

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public void addAccountObserver(IAccountObserver observer) {
        observers.add(observer);
    }

    public void removeAccountObserver(IAccountObserver observer) {
        observers.remove(observer);
    }

    /** The signed-in account; null when the setting standin.account is empty (signed out). */
    public RomAccountInfo getLoginAccountIdInfo() {
        String account = System.getProperty("standin.account", "10001");
        if (account.isEmpty()) {
            return null;
        }
        RomAccountInfo info = new RomAccountInfo();
        info.sAccount = account;
        return info;
    }

    public void refreshLoginAccessToken() {
        for (IAccountObserver observer : observers) {
            observer.onWXGetAccessTokenResult(0, false);
        }
    }
}
