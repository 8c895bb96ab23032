// Stand-in for the ByteDance conversion SDK (not the real SDK): it logs each call it receives.
package com.bytedance.ads.convert;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.ads.convert.config.BDConvertConfig;

public enum BDConvert {
    INSTANCE;

    // Answers the config's lifecycle callback at once: there is no server to wait for.
    public void init(Context context, BDConvertConfig config, Activity activity) {
        Log.i("BDConvert", "init " + activity);
        config.getLifecycleCallback().onInitSuccess();
    }
}
