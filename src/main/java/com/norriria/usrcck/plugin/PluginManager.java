/*
 * Loads one ad-attribution channel from the plugin section of the bst_params.json asset and
 * forwards app lifecycle, login and reporting calls to it through a process-wide singleton. init
 * must run first: it fills the config fields and picks a channel by the tag string, and until a
 * channel is chosen every forwarding method does nothing. payReport alone changes data on the way,
 * scaling the amount by a manifest percentage and dropping amounts below a configured threshold.
 * The promote ID is stored before the channel's own init runs, because the GDT channel reads it
 * back through getInstance during that init.
 */
package com.norriria.usrcck.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.norriria.proxy.ProxyRole;
import com.norriria.usrcck.plugin.channel.Baidu;
import com.norriria.usrcck.plugin.channel.GDT;
import com.norriria.usrcck.plugin.channel.Juliang;
import com.norriria.usrcck.plugin.channel.Kuaishou;
import com.norriria.usrcck.plugin.channel.Xiaoshoubing;
import com.norriria.usrcck.units.BstConfig;
import com.norriria.usrcck.units.BstLog;
import com.norriria.usrcck.util.AssetsUtils;

import org.json.JSONObject;

/**
 * 用途：支持第三方广告的管理类
 */

public class PluginManager {

    /**
     * Channel tag read from config; an empty string when the key is absent, and still null if init
     * fails before reading it.
     */
    private String tag;
    /**
     * Selected channel, null until init matches a known tag; every forwarding method below checks
     * it first.
     */
    private BasePlugin plugin;
    private String promoteId;
    private String allianceId;
    private OnLoginCallback callback;
    private Context context;
    /**
     * Stays 0.0 unless config gives a parseable number, so by default any positive amount passes
     * the threshold in payReport.
     */
    private double unreportedValues;//低于该值将不会报给广告商、、

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile PluginManager pluginManager;

    private PluginManager() {
    }

    /**
     * These values are matched exactly and case-sensitively against the config tag in init's
     * switch; a tag matching none of them leaves no channel.
     */
    public class Tag {
        public static final String baidu = "Baidu";
        public static final String juliang = "Juliang";
        public static final String xiaoshoubing = "douyinxsb";
        public static final String kuaishou = "Kuaishou";
        public static final String gdt = "gdt";
    }

    public static PluginManager getInstance() {
        if (pluginManager == null) {
            synchronized (PluginManager.class) {
                if (pluginManager == null) {
                    pluginManager = new PluginManager();
                }
            }
        }
        return pluginManager;
    }

    // 初始化
    public void init(Application application) {
        try {
            context = application;
            // A missing plugin object makes optJSONObject return null and the next optString
            // throw; the outer catch logs it and no channel is created, though context is already
            // set.
            String params = AssetsUtils.readAssetsString(application, "bst_params.json");
            JSONObject paramsJson = new JSONObject(params);
            JSONObject plugin = paramsJson.optJSONObject("plugin");
            SDKParams sdkParams = new SDKParams();
            tag = plugin.optString("tag");
            sdkParams.tag = tag;
            sdkParams.appId = plugin.optString("appId");
            sdkParams.appName = plugin.optString("appName");
            sdkParams.appKey = plugin.optString("appKey");
            sdkParams.expand = plugin.optString("expand");
            promoteId = plugin.optString("promoteId"); //推广ID
            allianceId = plugin.optString("allianceId"); //联盟ID
            // An empty or unparsable value keeps the previous threshold; the parse failure is
            // caught here so channel setup still goes ahead.
            String unreportedValues = plugin.optString("unreportedValues"); //小于该额度时将不予上报
            try {
                if (!TextUtils.isEmpty(unreportedValues)) {
                    this.unreportedValues = Double.parseDouble(unreportedValues);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            BstLog.i("PluginManager", "params :" + params);
            switch (tag) {
                case Tag.baidu:
                    this.plugin = new Baidu(sdkParams);
                    break;
                case Tag.juliang:
                    this.plugin = new Juliang(sdkParams);
                    break;
                case Tag.kuaishou:
                    this.plugin = new Kuaishou(sdkParams);
                    break;
                case Tag.xiaoshoubing:
                    this.plugin = new Xiaoshoubing(sdkParams);
                    break;
                case Tag.gdt:
                    this.plugin = new GDT(sdkParams);
                    break;
                default:
                    break;
            }
            // The channel is assigned before its init runs, so it stays assigned even if that init
            // throws, and its own isInit flag then decides what it reports.
            if (this.plugin != null) {
                this.plugin.init(application);
            }
        } catch (Exception e) {
            BstLog.e("PluginManager", "init error", e);
        }
    }

    // 激活上报
    public void activate(Activity activity) {
        if (plugin != null) {
            plugin.activate(activity);
        }
    }

    // 注册上报
    public void registerReport(String uid, String promotionId) {
        if (plugin != null) {
            plugin.registerReport(uid, promotionId);
        }
    }

    // 登陆上报
    public void loginReport(String uid) {
        if (plugin != null) {
            plugin.loginReport(uid);
        }
    }

    // 游戏内数据上报
    public void roleInfoReport(ProxyRole role) {
        if (plugin != null) {
            plugin.roleInfoReport(role);
        }
    }


    // 下单上报
    public void createOrderReport(String roleId, String goodsID, String goodsName, String goodsDesc, double amount, String orderId, String promotionId) {
        if (plugin != null) {
            plugin.createOrderReport(roleId, goodsID, goodsName, goodsDesc, amount, orderId, promotionId);
        }
    }

    // 支付上报
    public void payReport(boolean isSuccess, String roleId, String goodsID, String goodsName, String goodsDesc, double amount, String orderId, String promotionId) {
        if (plugin != null) {
            // Percent comes from manifest metadata; zero, negative or unparsable values leave the
            // amount unscaled. Example: amount 30 with percent 50 becomes 15, and with
            // unreportedValues 20 it is then not reported.
            String bst_percent = BstConfig.getStringMeta(context, "bst_percent");
            double percent = 0;
            if (!TextUtils.isEmpty(bst_percent)) {
                try {
                    percent = Double.parseDouble(bst_percent);
                } catch (Exception e) {
                    BstLog.e("PluginManager", "payReport percent error", e);
                }
            }
            BstLog.i("PluginManager", "payReport percent：" + percent + " -- amount:" + amount + " -- unreportedValues:" + unreportedValues);
            if (percent > 0) {
                amount = amount * percent / 100;
            }
            // Both checks must hold, so a zero or negative scaled amount is never forwarded even
            // when the threshold is 0.
            if (amount >= unreportedValues) {
                if (amount > 0) {
                    plugin.payReport(isSuccess, roleId, goodsID, goodsName, goodsDesc, amount, orderId, promotionId);
                }
            }
        }
    }

    public void loginResult(String json) {
        if (plugin != null) {
            plugin.loginResult(json);
        }
    }

    public void logout() {
        if (plugin != null) {
            plugin.logout();
        }
    }

    public boolean login(OnLoginCallback callback) {
        // The stored callback is read when the result arrives, so a later login call redirects the
        // result of an earlier pending login; with no channel this returns false and the callback
        // is never called.
        this.callback = callback;
        if (plugin != null) {
            plugin.login(new OnLoginCallback() {
                @Override
                public void onLoginResult(boolean isSuccess, String authCode, String msg) {
                    if (PluginManager.this.callback != null) {
                        PluginManager.this.callback.onLoginResult(isSuccess, authCode, msg);
                    }
                }
            });
            return true;
        }
        return false;
    }

    /**
     * These getters return null before init reads config and an empty string when the key is
     * missing.
     */
    public String getTag() {
        return tag;
    }

    public String getPromoteId() {
        return promoteId;
    }

    public String getAllianceId() {
        return allianceId;
    }


    public void onCreate(Activity activity) {
        if (plugin != null) {
            plugin.onCreate(activity);
        }
    }

    public void onRestart() {
        if (plugin != null) {
            plugin.onRestart();
        }
    }

    public void onStart() {
        if (plugin != null) {
            plugin.onStart();
        }
    }

    public void onPause() {
        if (plugin != null) {
            plugin.onPause();
        }
    }

    public void onResume() {
        if (plugin != null) {
            plugin.onResume();
        }
    }

    public void onStop() {
        if (plugin != null) {
            plugin.onStop();
        }
    }

    public void onDestroy() {
        if (plugin != null) {
            plugin.onDestroy();
        }
    }

}
