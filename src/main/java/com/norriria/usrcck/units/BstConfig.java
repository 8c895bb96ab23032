/*
 * Static helpers for settings. Manifest meta-data is read from the application's PackageManager
 * entry, and the promote id is taken from the PluginManager instance. Every failure in
 * getStringMeta becomes "", so a missing key cannot be told apart from an error.
 */
package com.norriria.usrcck.units;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.norriria.usrcck.plugin.PluginManager;

/**
 * 用途：读取配置（清单 meta-data 与推广参数）
 */

public class BstConfig {

    /**
     * The application's manifest meta-data value as text, empty when absent. A number such as 50
     * arrives from the manifest as an Integer, so it is read with Bundle.get.
     */
    public static String getStringMeta(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none, and the key is then treated as
            // absent; for a stored Integer 50 this returns "50".
            Object value = info.metaData == null ? null : info.metaData.get(name);
            return value == null ? "" : String.valueOf(value);
        } catch (Exception e) {
            BstLog.e("BstConfig", "getStringMeta error", e);
            return "";
        }
    }

    // 推广ID：bst_params.json 的 promoteId
    public static String getPromotionId(Context context) {
        return PluginManager.getInstance().getPromoteId();
    }
}
