/*
 * Reports register, login, role, checkout and purchase events to the Tencent GDT action SDK. init
 * starts the SDK with the configured app ID and key and the promote ID that PluginManager has
 * already stored, then sets isInit; it has no try block, so a failure propagates to
 * PluginManager.init's catch and isInit stays false. Every report method skips the SDK and logs
 * when isInit is false, and catches its own exceptions.
 */
package com.norriria.usrcck.plugin.channel;

import android.app.Application;
import android.text.TextUtils;

import com.norriria.proxy.ProxyRole;
import com.norriria.usrcck.plugin.BasePlugin;
import com.norriria.usrcck.plugin.PluginManager;
import com.norriria.usrcck.plugin.SDKParams;
import com.norriria.usrcck.units.BstLog;
import com.qq.gdt.action.ActionUtils;
import com.qq.gdt.action.ChannelType;
import com.qq.gdt.action.GDTAction;

import java.math.BigDecimal;

/**
 * 用途：广点通
 */

public class GDT extends BasePlugin {

    public GDT(SDKParams sdkParams) {
        super(sdkParams);
    }

    @Override
    public void init(Application application) {
        BstLog.i("gdt channelId" + GDTAction.getChannelID(application));
        BstLog.i("gdt channelId2" + PluginManager.getInstance().getPromoteId());
        // Relies on PluginManager.init having assigned promoteId before calling this method;
        // getInstance returns that same instance while it is still inside init.
        GDTAction.init(application, sdkParams.appId, sdkParams.appKey, ChannelType.CHANNEL_TENCENT, PluginManager.getInstance().getPromoteId());
        isInit = true;
    }

    @Override
    public void registerReport(String uid, String promotionId) {
        try {
            if (isInit) {
                BstLog.i("gdt registerReport default");
                // Register and login pass the fixed method name default and ignore uid and
                // promotionId.
                ActionUtils.onRegister("default", true);
            } else {
                BstLog.e(TAG, "The registerReport event requires the sdk to be initialized first");
            }
        } catch (Exception e) {
            BstLog.e(TAG, "registerReport error", e);
        }
    }

    @Override
    public void loginReport(String uid) {
        try {
            if (isInit) {
                BstLog.i("gdt loginReport default");
                ActionUtils.onLogin("default", true);
            } else {
                BstLog.e(TAG, "The loginReport event requires the sdk to be initialized first");
            }
        } catch (Exception e) {
            BstLog.e(TAG, "loginReport error", e);
        }
    }

    @Override
    public void roleInfoReport(ProxyRole roleProxy) {
        try {
            if (isInit) {
                String eventName = roleProxy.getEventname();
                if (TextUtils.isEmpty(eventName)) {
                    return;
                }
                // Level keywords are tested first, so an event name holding both a level and a
                // creation keyword counts as a level-up; names matching neither category send
                // nothing.
                if (eventName.contains("级") || eventName.contains("升") || eventName.equals("3")) {
                    int level = 1;
                    try {
                        // A missing or non-numeric role level falls back to 1 rather than skipping
                        // the event.
                        level = Integer.parseInt(roleProxy.getRolelevel());
                    } catch (Exception ignored) {
                    }
                    BstLog.i("gdt roleInfoReport onUpdateLevel:" + level);
                    ActionUtils.onUpdateLevel(level);
                } else if (eventName.contains("注") || eventName.contains("建") || eventName.contains("创") || eventName.equals("2")) {
                    //创建角色
                    BstLog.i("gdt roleInfoReport onCreateRole:" + roleProxy.getRolename());
                    ActionUtils.onCreateRole(roleProxy.getRolename());
                }
            } else {
                BstLog.e(TAG, "The roleInfoReport event requires the sdk to be initialized first");
            }
        } catch (Exception e) {
            BstLog.e(TAG, "roleInfoReport error", e);
        }
    }

    @Override
    public void createOrderReport(String roleId, String goodsID, String goodsName, String goodsDesc, double amount, String orderId, String promotionId) {
        try {
            if (isInit) {
                BstLog.i("gdt createOrderReport onCheckout - goodsName:" + goodsName + " -- goodsID:" + goodsID);
                // The goods name fills both name fields, with a count of 1 in CNY; the amount is
                // not sent at checkout.
                ActionUtils.onCheckout(goodsName, goodsName, goodsID, 1, false, "", "CNY", true);
            } else {
                BstLog.e(TAG, "The createOrderReport event requires the sdk to be initialized first");
            }
        } catch (Exception e) {
            BstLog.e(TAG, "createOrderReport error", e);
        }
    }

    @Override
    public void payReport(boolean isSuccess, String roleId, String goodsID, String goodsName, String goodsDesc, double amount, String orderId, String promotionId) {
        try {
            // Inside, the amount becomes whole hundredths by shifting the decimal point and
            // truncating, e.g. 9.99 gives 999 and 0.005 gives 0.
            if (isInit) {
                // 金额转为分
                int money = new BigDecimal("" + amount).movePointRight(2).intValue();
                BstLog.i("gdt payReport onPurchase - goodsName:" + goodsName + " -- goodsID:" + goodsID + " -- money:" + money);
                // A failed payment is sent too, with its success flag false.
                ActionUtils.onPurchase(goodsName, goodsName, goodsID, 1, "平台", "CNY", money, isSuccess);
            } else {
                BstLog.e(TAG, "The payReport event requires the sdk to be initialized first");
            }
        } catch (Exception e) {
            BstLog.e(TAG, "payReport error", e);
        }
    }

}
