/*
 * Reports registrations, role events and successful payments to the Kuaishou TurboAgent SDK. init
 * is empty and the SDK is set up in activate, which reads the channel from
 * BstConfig.getPromotionId and sets isInit once TurboAgent.init returns. Each report checks isInit
 * and catches its own exceptions; login and order reports do nothing.
 */
package com.norriria.usrcck.plugin.channel;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.norriria.proxy.ProxyRole;
import com.norriria.usrcck.plugin.BasePlugin;
import com.norriria.usrcck.plugin.SDKParams;
import com.norriria.usrcck.units.BstConfig;
import com.norriria.usrcck.units.BstLog;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;

/**
 * 用途：快手
 */

public class Kuaishou extends BasePlugin {

    public Kuaishou(SDKParams sdkParams) {
        super(sdkParams);
    }

    @Override
    public void init(Application application) {

    }

    @Override
    public void activate(Activity activity) {
        // Any failure during setup, including a missing SDK class from Class.forName, is caught
        // below and leaves isInit false.
        super.activate(activity);
        try {
            BstLog.e(TAG, "kwaiInit init");
            Class<?> clazz = Class.forName("com.kwai.monitor.log.TurboAgent");
            if (clazz == null) {
                return;
            }
            //获取渠道
            String channel = BstConfig.getPromotionId(activity);
            //是否开启 debug输出
            boolean enableDebug = BstLog.getDebugMode();
            TurboAgent.init(TurboConfig.TurboConfigBuilder.create(activity)
                    .setAppId(sdkParams.appId)  //快手分配appId
                    .setAppName(sdkParams.appName)  //快手分配app名 (非应用名)
                    .setAppChannel(channel)  //上面获取的渠道名
                    .setEnableDebug(enableDebug) // 是否开启 debug输出
                    .build());
            isInit = true;
            BstLog.e(TAG, "kwaiInit init success appId:" + sdkParams.appId + " -- appName:" + sdkParams.appName + " -- channel:" + channel + " -- enableDebug:" + enableDebug);
        } catch (Exception e) {
            BstLog.e(TAG, "kwai init error", e);
        }
    }

    @Override
    public void registerReport(String uid, String promotionId) {
        try {
            if (isInit) {
                TurboAgent.onRegister();
            } else {
                BstLog.e(TAG, "The registerReport event requires the sdk to be initialized first");
            }
        } catch (Exception e) {
            BstLog.e(TAG, "kwaiRegist error", e);
        }
    }

    @Override
    public void loginReport(String uid) {

    }

    @Override
    public void roleInfoReport(ProxyRole proxyRole) {
        try {
            if (isInit) {
                String eventName = proxyRole.getEventname();
                BstLog.e(TAG, "upRoleInfo evenName:" + eventName);
                // A null event name throws here and is caught; creation keywords or 2 send the
                // role ID, and every other name is treated as an upgrade.
                if (eventName.contains("创") || eventName.contains("建") || TextUtils.equals(eventName, "2")) {
                    TurboAgent.onGameCreateRole(proxyRole.getRoleid());
                } else {
                    // A non-numeric role level throws NumberFormatException, caught below, so no
                    // upgrade is sent.
                    TurboAgent.onGameUpgradeRole(Integer.parseInt(proxyRole.getRolelevel()));
                }
            } else {
                BstLog.e(TAG, "The roleInfoReport event requires the sdk to be initialized first");
            }
        } catch (Exception e) {
            BstLog.e(TAG, "upRoleInfo error", e);
        }
    }

    @Override
    public void createOrderReport(String roleId, String goodsID, String goodsName, String goodsDesc, double amount, String orderId, String promotionId) {

    }

    @Override
    public void payReport(boolean isSuccess, String roleId, String goodsID, String goodsName, String goodsDesc, double amount, String orderId, String promotionId) {
        try {
            if (isInit) {
                BstLog.e(TAG, "kwaiPay amount:" + amount + " isSuccess:" + isSuccess);
                // Only completed payments are reported.
                if (!isSuccess) {
                    return;
                }
                BstLog.e(TAG, "kwaiPay amount:" + amount);
                // The amount is passed unchanged as a double, with none of the hundredths
                // conversion or rounding the other channels apply.
                TurboAgent.onPay(amount);
            } else {
                BstLog.e(TAG, "The payReport event requires the sdk to be initialized first");
            }
        } catch (Exception e) {
            BstLog.e(TAG, "kwaiPay error", e);
        }
    }

}
