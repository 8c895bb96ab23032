/*
 * Base for one ad channel: PluginManager passes each game call to a single subclass built with
 * that channel's SDKParams. The conversion reports are abstract because every channel must send
 * them. Login, activation and lifecycle hooks have empty bodies, so a channel overrides only the
 * ones its SDK uses.
 */
package com.norriria.usrcck.plugin;

import android.app.Activity;
import android.app.Application;

import com.norriria.proxy.ProxyRole;

/**
 * 用途：广告渠道插件的基类，PluginManager 通过它把游戏的上报交给所选渠道
 */

public abstract class BasePlugin {

    /**
     * Resolved on the runtime subclass, so a Xiaoshoubing instance logs under "Xiaoshoubing".
     */
    protected final String TAG = getClass().getSimpleName();
    /**
     * Shared with the subclass, which reads appId and appKey from it in init.
     */
    protected SDKParams sdkParams;
    // Set by each channel once its SDK is ready; the reports check it first.
    protected boolean isInit;

    public BasePlugin(SDKParams sdkParams) {
        this.sdkParams = sdkParams;
    }

    public abstract void init(Application application);

    public abstract void registerReport(String uid, String promotionId);

    public abstract void loginReport(String uid);

    public abstract void roleInfoReport(ProxyRole role);

    public abstract void createOrderReport(String roleId, String goodsID, String goodsName, String goodsDesc, double amount, String orderId, String promotionId);

    public abstract void payReport(boolean isSuccess, String roleId, String goodsID, String goodsName, String goodsDesc, double amount, String orderId, String promotionId);

    // The hooks below do nothing unless a channel needs them.
    public void activate(Activity activity) {
    }

    /**
     * The default never calls the callback, so a game waiting on it gets no answer from a channel
     * that leaves this as it is.
     */
    public void login(OnLoginCallback callback) {
    }

    public void loginResult(String json) {
    }

    public void logout() {
    }

    public void onCreate(Activity activity) {
    }

    public void onRestart() {
    }

    public void onStart() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

}
