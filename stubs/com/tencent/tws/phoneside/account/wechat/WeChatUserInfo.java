/*
 * Stand-in for the host's account service: a WeChat user's profile (no sign-in service here).
 */
package com.tencent.tws.phoneside.account.wechat;

public class WeChatUserInfo {
}
