/*
 * Sends register, login and successful purchase events to the Baidu action SDK. init checks that
 * the SDK class is present, parses the numeric app ID and starts the SDK, setting the inherited
 * isInit flag only if every step succeeds; each report method checks that flag and only logs when
 * it is false. Role and order reports do nothing.
 */
package com.norriria.usrcck.plugin.channel;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.baidu.mobads.action.BaiduAction;
import com.norriria.proxy.ProxyRole;
import com.norriria.usrcck.plugin.BasePlugin;
import com.norriria.usrcck.plugin.SDKParams;
import com.norriria.usrcck.units.BstLog;

import org.json.JSONObject;

import java.math.BigDecimal;

/**
 * 用途：百度推广
 */

public class Baidu extends BasePlugin {

    public Baidu(SDKParams sdkParams) {
        super(sdkParams);
    }

    @Override
    public void init(Application application) {
        try {
            // Class.forName throws ClassNotFoundException when the SDK is not packaged, which
            // lands in the first catch and leaves isInit false.
            Class<?> clazz = Class.forName("com.baidu.mobads.action.BaiduAction");
            if (clazz == null) {
                return;
            }
            BstLog.e(TAG, "initBaiduSDK init");
            // A blank or non-numeric appId throws NumberFormatException here, caught by the
            // Throwable branch, so the SDK stays uninitialized.
            long baidu_appId = Long.parseLong(sdkParams.appId);
            String baidu_appKey = sdkParams.appKey;
            if (baidu_appId == 0 || TextUtils.isEmpty(baidu_appKey)) {
                BstLog.e(TAG, "initBaiduSDK sdk appid and appkey is null");
                return;
            }
            BaiduAction.setPrintLog(BstLog.getDebugMode());
            BaiduAction.init(application, baidu_appId, baidu_appKey);
            BaiduAction.setActivateInterval(application, 7);
            // Reached only after all the SDK calls above return normally.
            isInit = true;
        } catch (UnsatisfiedLinkError | SecurityException | ClassNotFoundException e) {
            BstLog.e(TAG, "initBaiduSDK init error", e);
        } catch (Throwable throwable) {
            BstLog.e(TAG, "initBaiduSDK init error", throwable);
        }
    }

    @Override
    public void activate(Activity activity) {
        // Runs the shared activate from BasePlugin first; the privacy status call is made only
        // once init has succeeded.
        super.activate(activity);
        try {
            if (isInit) {
                BaiduAction.setPrivacyStatus(1);
            } else {
                BstLog.e(TAG, "The activation event requires the sdk to be initialized first");
            }
        } catch (Exception e) {
            BstLog.e(TAG, "initBaiduSDK init error", e);
        }
    }

    @Override
    public void registerReport(String uid, String promotionId) {
        try {
            if (isInit) {
                BstLog.e(TAG, "registerReport");
                BaiduAction.logAction("REGISTER");
            } else {
                BstLog.e(TAG, "The registerReport event requires the sdk to be initialized first");
            }
        } catch (Exception e) {
            BstLog.e(TAG, "baiduRegist error", e);
        }
    }

    @Override
    public void loginReport(String uid) {
        try {
            if (isInit) {
                BstLog.e(TAG, "loginReport");
                BaiduAction.logAction("LOGIN");
            } else {
                BstLog.e(TAG, "The loginReport event requires the sdk to be initialized first");
            }
        } catch (Exception e) {
            BstLog.e(TAG, "baiduLogin error", e);
        }
    }

    @Override
    public void roleInfoReport(ProxyRole role) {

    }

    @Override
    public void createOrderReport(String roleId, String goodsID, String goodsName, String goodsDesc, double amount, String orderId, String promotionId) {

    }

    @Override
    public void payReport(boolean isSuccess, String roleId, String goodsID, String goodsName, String goodsDesc, double amount, String orderId, String promotionId) {
        try {
            if (isInit) {
                BstLog.e(TAG, "baiduPay amount:" + amount + " isSuccess:" + isSuccess);
                // Failed payments are dropped before conversion, so only completed purchases reach
                // the SDK.
                if (!isSuccess) {
                    return;
                }
                // Converts to whole hundredths through the decimal string of the double,
                // truncating the rest: 6.0 becomes 600 and 12.345 becomes 1234.
                int price = new BigDecimal("" + amount).movePointRight(2).intValue();
                BstLog.e(TAG, "baiduPay price:" + price);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("purchase_money", price);
                BaiduAction.logAction("PURCHASE", jsonObject);
            } else {
                BstLog.e(TAG, "The payReport event requires the sdk to be initialized first");
            }
        } catch (Exception e) {
            BstLog.e(TAG, "baiduPay error", e);
        }
    }

}
