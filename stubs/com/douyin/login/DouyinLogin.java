// Stand-in for the Douyin sign-in SDK (not the real SDK): it logs each call it receives and
// answers a login with a fresh authorization code once init was given an app id and key.
package com.douyin.login;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.UUID;

public class DouyinLogin {
    private static final String TAG = "DouyinLogin";
    private static boolean initialised;

    public interface LoginListener {
        void onSuccess(String authCode, String msg);

        void onFailure(String reason);
    }

    public static void init(Context context, String appId, String appKey) {
        initialised = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
        Log.i(TAG, "init " + appId + " " + appKey);
    }

    public static void setActivity(Activity activity) {
        Log.i(TAG, "setActivity " + activity);
    }

    public static void login(LoginListener listener) {
        Log.i(TAG, "login");
        if (initialised) {
            listener.onSuccess(UUID.randomUUID().toString(), "login success");
        } else {
            listener.onFailure("sdk not initialized");
        }
    }

    public static void loginResult(String json) {
        Log.i(TAG, "loginResult " + json);
    }

    public static void logout() {
        Log.i(TAG, "logout");
    }
}
