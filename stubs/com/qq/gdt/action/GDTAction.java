// Stand-in for the GDT conversion SDK (not the real SDK): it logs each call it receives.
package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

public class GDTAction {
    private static final String TAG = "GDTAction";
    private static String channelId;

    // The channel id given to init, null before it.
    public static String getChannelID(Context context) {
        return channelId;
    }

    public static void init(Context context, String appId, String appKey, ChannelType channelType, String channelId) {
        GDTAction.channelId = channelId;
        Log.i(TAG, "init " + appId + " " + appKey + " " + channelType + " " + channelId);
    }
}
