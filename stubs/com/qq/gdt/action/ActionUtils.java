// Stand-in for the GDT conversion SDK (not the real SDK): it logs each call it receives.
package com.qq.gdt.action;

import android.util.Log;

public class ActionUtils {
    private static final String TAG = "ActionUtils";

    public static void onRegister(String method, boolean isSuccess) {
        Log.i(TAG, "onRegister " + method + " " + isSuccess);
    }

    public static void onLogin(String method, boolean isSuccess) {
        Log.i(TAG, "onLogin " + method + " " + isSuccess);
    }

    public static void onUpdateLevel(int level) {
        Log.i(TAG, "onUpdateLevel " + level);
    }

    public static void onCreateRole(String roleName) {
        Log.i(TAG, "onCreateRole " + roleName);
    }

    public static void onCheckout(String type, String name, String id, int num, boolean isVirtual, String virtualType, String currency, boolean isSuccess) {
        Log.i(TAG, "onCheckout " + type + " " + name + " " + id + " " + num + " " + isVirtual + " " + virtualType + " " + currency + " " + isSuccess);
    }

    public static void onPurchase(String type, String name, String id, int num, String channel, String currency, int value, boolean isSuccess) {
        Log.i(TAG, "onPurchase " + type + " " + name + " " + id + " " + num + " " + channel + " " + currency + " " + value + " " + isSuccess);
    }
}
