/*
 * Adds Douyin sign-in to the Juliang channel: init and onCreate first run Juliang's versions, then
 * call DouyinLogin. Every DouyinLogin call is wrapped, so an exception is logged and never reaches
 * the game. login turns the SDK's answer into one OnLoginCallback call, and loginResult passes the
 * game server's verdict back to the SDK.
 */
package com.norriria.usrcck.plugin.channel;

import android.app.Activity;
import android.app.Application;

import com.douyin.login.DouyinLogin;
import com.norriria.usrcck.plugin.OnLoginCallback;
import com.norriria.usrcck.plugin.SDKParams;
import com.norriria.usrcck.units.BstLog;

/**
 * 用途：抖音小手柄
 * Signs players in through the Douyin sign-in SDK; activation and reports go to the same
 * conversion SDK as Juliang.
 */

public class Xiaoshoubing extends Juliang {

    public Xiaoshoubing(SDKParams sdkParams) {
        super(sdkParams);
    }

    @Override
    public void init(Application application) {
        // Juliang's setup runs first, so a sign-in failure below cannot stop the conversion SDK
        // from starting.
        super.init(application);
        try {
            BstLog.e(TAG, "douyin login init appId:" + sdkParams.appId);
            DouyinLogin.init(application, sdkParams.appId, sdkParams.appKey);
        } catch (Exception e) {
            // The exception ends here, so init returns normally even when sign-in could not start.
            BstLog.e(TAG, "douyin login init error", e);
        }
    }

    // The sign-in screen shows over this activity.
    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
        try {
            DouyinLogin.setActivity(activity);
        } catch (Exception e) {
            BstLog.e(TAG, "douyin setActivity error", e);
        }
    }

    @Override
    public void login(final OnLoginCallback callback) {
        try {
            DouyinLogin.login(new DouyinLogin.LoginListener() {
                @Override
                public void onSuccess(String authCode, String msg) {
                    BstLog.e(TAG, "douyin login success");
                    // The auth code is passed on unchanged for the game server to check.
                    callback.onLoginResult(true, authCode, msg);
                }

                @Override
                public void onFailure(String reason) {
                    BstLog.e(TAG, "douyin login failure:" + reason);
                    // An empty auth code marks failure, and the SDK's reason goes out as msg.
                    callback.onLoginResult(false, "", reason);
                }
            });
        } catch (Exception e) {
            // When login itself throws, the callback is never called.
            BstLog.e(TAG, "douyin login error", e);
        }
    }

    // The game server's verdict on the login.
    @Override
    public void loginResult(String json) {
        try {
            // The JSON goes through unchanged, such as {"code":0,"uid":"10001"} in the example
            // game.
            DouyinLogin.loginResult(json);
        } catch (Exception e) {
            BstLog.e(TAG, "douyin loginResult error", e);
        }
    }

    @Override
    public void logout() {
        try {
            DouyinLogin.logout();
        } catch (Exception e) {
            BstLog.e(TAG, "douyin logout error", e);
        }
    }

}
