/*
 * Reports registrations and successful purchases to the ByteDance convert SDK. Here init does
 * nothing and the SDK is started from activate with the activity; isInit turns true only when the
 * SDK later calls onInitSuccess, so reports made before that callback are logged and dropped. The
 * other callbacks only log failures and sends. Login, role and order reports do nothing.
 */
package com.norriria.usrcck.plugin.channel;

import android.app.Activity;
import android.app.Application;

import com.norriria.proxy.ProxyRole;
import com.norriria.usrcck.plugin.BasePlugin;
import com.norriria.usrcck.plugin.SDKParams;
import com.norriria.usrcck.units.BstLog;
import com.bytedance.ads.convert.BDConvert;
import com.bytedance.ads.convert.callback.BDConvertLifecycleCallback;
import com.bytedance.ads.convert.config.BDConvertConfig;
import com.bytedance.ads.convert.event.ConvertReportHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 用途：聚量
 */

public class Juliang extends BasePlugin {

    public Juliang(SDKParams sdkParams) {
        super(sdkParams);
    }

    /**
     * Left empty because setup needs an Activity, which activate supplies.
     */
    @Override
    public void init(Application application) {

    }

    @Override
    public void activate(Activity activity) {
        super.activate(activity);
        try {
            // Class.forName throws when the SDK is missing, which the first catch logs, so the SDK
            // is never started and isInit stays false.
            Class configClass = Class.forName("com.bytedance.ads.convert.config.BDConvertConfig");
            if (configClass == null) {
                return;
            }
            Class convertClass = Class.forName("com.bytedance.ads.convert.BDConvert");
            if (convertClass == null) {
                return;
            }
            BstLog.e(TAG, "BDConvert start init");
            // Debug logging follows BstLog's debug mode.
            BDConvertConfig config = new BDConvertConfig();
            //开启 convert SDK 的 debug 输出
            config.setEnableLog(BstLog.getDebugMode());
            //设置生命周期回调
            config.setLifecycleCallback(new BDConvertLifecycleCallback() {
                @Override
                public void onOtherError(int reason, Throwable throwable) {
                    /**
                     * other error
                     * @param reason error code
                     * @param throwable error throwable
                     */
                    BstLog.e(TAG, "onOtherError: " + reason, throwable);
                }

                @Override
                public void onEventSendFailure(String eventName, int reason, String requestId, Throwable throwable) {
                    /**
                     * event send failure
                     * @param eventName event name
                     * @param reason error code
                     * @param requestId request id
                     * @param throwable throwable
                     */
                    BstLog.e(TAG, "onEventSendFailure: " + eventName + "-" + reason + " " + requestId, throwable);
                }

                @Override
                public void onInitFailure(int reason, Throwable throwable) {
                    /**
                     * Convert SDK init failure
                     * @param reason error code
                     * @param throwable throwable
                     */
                    BstLog.e(TAG, "onInitFailure: " + reason, throwable);
                }

                @Override
                public void onInitSuccess() {
                    /**
                     * Convert SDK init success
                     * Reported events (such as: registration, payment, event) after this callback can be sent normally
                     */
                    BstLog.e(TAG, "onInitSuccess");
                    // The only place this channel sets isInit; if init fails, onInitFailure only
                    // logs and every later report is skipped.
                    isInit = true;
                }

                @Override
                public void onEventSendSuccess(String eventName, String requestId) {
                    /**
                     * event send success
                     * @param eventName event name
                     * @param requestId request id
                     */
                    BstLog.e(TAG, "onEventSendSuccess: " + eventName + "-" + requestId);
                }
            });
            // Starts initialization; success or failure arrives through the lifecycle callback set
            // above, not through this call.
            BDConvert.INSTANCE.init(activity, config, activity);
        } catch (ClassNotFoundException e) {
            BstLog.e(TAG, "AppLog init error", e);
        } catch (Exception e) {
            BstLog.e(TAG, "AppLog init error", e);
        }
    }

    @Override
    public void registerReport(String uid, String promotionId) {
        try {
            if (isInit) {
                BstLog.e(TAG, "douyin_reg onEventRegister:" + promotionId);
                // promotionId is passed as the SDK's first argument; uid is not used.
                ConvertReportHelper.onEventRegister(promotionId, true);
            } else {
                BstLog.e(TAG, "The registerReport event requires the sdk to be initialized first");
            }
        } catch (Exception e) {
            BstLog.e(TAG, "douyin_reg error", e);
        }
    }

    @Override
    public void loginReport(String uid) {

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
                // Failed payments return early, so the isSuccess passed to the SDK below is always
                // true.
                if (!isSuccess) {
                    return;
                }
                BstLog.i(TAG, "onPay -- onEventRegister goodsName：" + goodsName + " -- amount：" + amount);
                // Rounds to whole units half-up instead of converting to hundredths: 6.49 gives 6,
                // 0.5 gives 1, and 0.4 gives 0, which the check below then skips.
                int money = new BigDecimal("" + amount).setScale(0, RoundingMode.HALF_UP).intValue();
                BstLog.i(TAG, "onPay -- onEventRegister goodsName：" + goodsName + " -- money：" + money);
                if (money > 0) {
                    // The goods name fills both name fields, with a count of 1 and the currency
                    // symbol ¥.
                    ConvertReportHelper.onEventPurchase(goodsName, goodsName, goodsID, 1, promotionId, "¥", isSuccess, money);
                }
            } else {
                BstLog.e(TAG, "The payReport event requires the sdk to be initialized first");
            }
        } catch (Exception e) {
            BstLog.e(TAG, "douyin_reg error", e);
        }
    }

}
