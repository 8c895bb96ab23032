/*
 * Login outcome callback; on failure Xiaoshoubing passes an empty authCode and puts the reason in
 * msg.
 */
package com.norriria.usrcck.plugin;

/**
 * 用途：登录结果回调
 */

public interface OnLoginCallback {
    void onLoginResult(boolean isSuccess, String authCode, String msg);
}
