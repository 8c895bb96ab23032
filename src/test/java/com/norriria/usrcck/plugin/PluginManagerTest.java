/*
 * Drives PluginManager through init, activation, login, reports and the lifecycle under
 * Robolectric. It checks what reaches each channel's SDK by the log lines those classes write
 * under their own tags. Each test starts from a new manager, and the init helper writes
 * bst_params.json into a temporary zip that is added as an asset path before calling manager.init.
 * sdk clears the whole log buffer, so each read sees only the calls made since the previous read,
 * for every tag.
 */
package com.norriria.usrcck.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.norriria.proxy.ProxyRole;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Each job through PluginManager as a game calls it; results are read where they reach the SDK
 * stand-ins in stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private PluginManager manager;

    @Before
    public void freshManager() throws Exception {
        // Clearing the static field makes getInstance build a new manager; without it, a channel
        // chosen in one test would stay selected in the next.
        Field field = PluginManager.class.getDeclaredField("pluginManager");
        field.setAccessible(true);
        field.set(null, null);
        manager = PluginManager.getInstance();
    }

    // Starts the manager on a bst_params.json for this channel; pairs in more override the rest.
    private void init(String tag, String... more) throws Exception {
        // The defaults are appId "123", appKey "key" and promoteId "p9"; init("Baidu", "appId",
        // "abc") replaces just appId. An odd number of extras throws at more[i + 1].
        JSONObject plugin = new JSONObject().put("tag", tag).put("appId", "123").put("appName", "game")
                .put("appKey", "key").put("promoteId", "p9");
        for (int i = 0; i < more.length; i += 2) {
            plugin.put(more[i], more[i + 1]);
        }
        useParams(new JSONObject().put("plugin", plugin).toString());
        manager.init(app);
    }

    private void useParams(String json) throws Exception {
        File zip = File.createTempFile("params", ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // An added asset path is read as a package, whose assets sit under assets/, hence this
            // entry name.
            out.putNextEntry(new ZipEntry("assets/bst_params.json"));
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        app.getAssets().addAssetPath(zip.getPath());
    }

    private void percent(Object value) {
        Bundle meta = new Bundle();
        // The manifest gives a number as an Integer, anything else as text.
        if (value instanceof Integer) {
            meta.putInt("bst_percent", (Integer) value);
        } else {
            meta.putString("bst_percent", (String) value);
        }
        // Replaces the application's whole meta-data bundle; it stays for the rest of the test,
        // even across a later init.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
    }

    // What a stand-in received, in order; read and cleared.
    private static List<String> sdk(String tag) {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            calls.add(item.msg);
        }
        // This clears every tag, not just the one read, so lines of other tags since the last read
        // are lost.
        ShadowLog.clear();
        return calls;
    }

    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static ProxyRole role(String event, String level) {
        ProxyRole role = new ProxyRole();
        role.setEventname(event);
        role.setRoleid("r1");
        role.setRolename("hero");
        role.setRolelevel(level);
        return role;
    }

    private void pay(boolean isSuccess, double amount) {
        manager.payReport(isSuccess, "r1", "g1", "gems", "desc", amount, "o1", "p9");
    }

    @Test
    public void initStartsTheChannelOfTheShippedSettings() {
        manager.init(app);
        // Without the helper, the manager reads the bst_params.json shipped in the module's
        // assets, which selects the Douyin sign-in channel with the app id and key shown.
        assertEquals(Arrays.asList("init your-app-id your-app-key"), sdk("DouyinLogin"));
    }

    @Test
    public void unknownTagOrBrokenSettingsSelectNoChannel() throws Exception {
        init("baidu");
        // login reports false when no channel was selected; "baidu" is not matched even though
        // "Baidu" is, so tags are compared case-sensitively.
        assertFalse(manager.login((ok, code, msg) -> { }));
        useParams("not json");
        manager.init(app);
        assertFalse(manager.login((ok, code, msg) -> { }));
    }

    @Test
    public void activateStartsKuaishouWithThePromoteIdAsChannel() throws Exception {
        init("Kuaishou");
        manager.registerReport("u1", "p9");
        // Before activate nothing reaches TurboAgent, so this first register report is lost.
        assertEquals(0, sdk("TurboAgent").size());
        manager.activate(activity());
        manager.registerReport("u1", "p9");
        List<String> calls = sdk("TurboAgent");
        // The line is "init appId appName channel debug": the promote id p9 becomes the app
        // channel, and only the prefix is checked because the debug flag follows the device's log
        // settings.
        assertTrue(calls.get(0), calls.get(0).startsWith("init 123 game p9 "));
        assertEquals("onRegister", calls.get(1));
    }

    @Test
    public void juliangReportsOnlyOnceItsSdkAnswersAndRegistersThePromotionId() throws Exception {
        init("Juliang");
        manager.registerReport("u1", "p9");
        assertEquals(0, sdk("ConvertReportHelper").size());
        manager.activate(activity());
        manager.registerReport("u1", "p9");
        // The promotion id argument, p9, is sent as the register method.
        assertEquals(Arrays.asList("onEventRegister p9 true"), sdk("ConvertReportHelper"));
    }

    @Test
    public void baiduStartsOnANumericAppIdAndReportsLogin() throws Exception {
        init("Baidu", "appId", "abc");
        manager.loginReport("u1");
        // appId "abc" is not a number, and BaiduAction.init takes a long, so the test expects no
        // Baidu call at all.
        assertEquals(0, sdk("BaiduAction").size());
        init("Baidu");
        manager.activate(activity());
        manager.loginReport("u1");
        // Index 0 is not checked; the next four lines show the start-up order and then the login
        // action.
        assertEquals(Arrays.asList("init 123 key", "setActivateInterval 7", "setPrivacyStatus 1", "logAction LOGIN"),
                sdk("BaiduAction").subList(1, 5));
    }

    @Test
    public void gdtReportsEveryEventAndFailedPaymentsWithTheirFlag() throws Exception {
        init("gdt");
        manager.registerReport("u1", "p9");
        manager.loginReport("u1");
        manager.createOrderReport("r1", "g1", "gems", "desc", 6, "o1", "p9");
        pay(true, 12.345);
        pay(false, 6);
        // gdt needs no activate, and method "default" is fixed. Amounts go in hundredths: 12.345
        // gives 1234 and 6 gives 600. The failed payment is still sent, with false; the checkout's
        // virtual type is empty, hence the double space.
        assertEquals(Arrays.asList("onRegister default true", "onLogin default true",
                "onCheckout gems gems g1 1 false  CNY true", "onPurchase gems gems g1 1 平台 CNY 1234 true",
                "onPurchase gems gems g1 1 平台 CNY 600 false"), sdk("ActionUtils"));
    }

    @Test
    public void gdtRoleRules() throws Exception {
        init("gdt");
        manager.roleInfoReport(role("角色升级", "7"));
        manager.roleInfoReport(role("3", "x"));
        manager.roleInfoReport(role("创建角色", "1"));
        manager.roleInfoReport(role("", "1"));
        // Four reports give three lines: level 7, level 1 and a create-role for hero; the role
        // with level "x" produces none.
        assertEquals(Arrays.asList("onUpdateLevel 7", "onUpdateLevel 1", "onCreateRole hero"), sdk("ActionUtils"));
    }

    @Test
    public void kuaishouRoleRules() throws Exception {
        init("Kuaishou");
        manager.activate(activity());
        // Drops the activation lines so only role reports are compared.
        ShadowLog.clear();
        manager.roleInfoReport(role("2", "1"));
        manager.roleInfoReport(role("levelup", "5"));
        manager.roleInfoReport(role("levelup", "x"));
        manager.roleInfoReport(role(null, "6"));
        // Event "2" yields a create-role with the role id; "levelup" with level "x" and a null
        // event each yield nothing, and the null does not throw.
        assertEquals(Arrays.asList("onGameCreateRole r1", "onGameUpgradeRole 5"), sdk("TurboAgent"));
    }

    @Test
    public void payReportScalesByPercentThenDropsWhatFallsBelowTheFloor() throws Exception {
        init("Kuaishou", "unreportedValues", "10");
        manager.activate(activity());
        ShadowLog.clear();
        // At 50 percent, 60 is sent as 30.0 and 18 becomes 9, which is below the floor of 10 and
        // is dropped. Once the percent is "abc", 12 is sent unscaled as 12.0. The failed payment
        // is never sent.
        percent(50);
        pay(true, 60);
        pay(true, 18);
        percent("abc");
        pay(true, 12);
        pay(false, 60);
        assertEquals(Arrays.asList("onPay 30.0", "onPay 12.0"), sdk("TurboAgent"));
        init("Kuaishou");
        manager.activate(activity());
        ShadowLog.clear();
        // Even with no floor configured, a zero amount produces no onPay.
        pay(true, 0);
        assertEquals(0, sdk("TurboAgent").size());
    }

    @Test
    public void eachChannelsAmountRuleAndFailedPayments() throws Exception {
        init("Baidu");
        pay(true, 12.345);
        pay(false, 6);
        // Baidu also sends hundredths, 1234 for 12.345, with the money in a JSON object.
        assertEquals("logAction PURCHASE {\"purchase_money\":1234}", sdk("BaiduAction").get(3));
        init("Juliang");
        manager.activate(activity());
        pay(true, 12.5);
        pay(true, 12.49);
        pay(true, 0.4);
        pay(false, 6);
        // Juliang sends whole yuan, rounding 12.5 to 13 and 12.49 to 12. The test expects 0.4,
        // which rounds to 0, and the failed payment to produce no line.
        assertEquals(Arrays.asList("onEventPurchase gems gems g1 1 p9 ¥ true 13",
                "onEventPurchase gems gems g1 1 p9 ¥ true 12"), sdk("ConvertReportHelper"));
    }

    @Test
    public void loginAnswersWithAnAuthCodeAndHandsOnResultAndLogout() throws Exception {
        init("douyinxsb");
        List<String> answer = new ArrayList<>();
        // The callback runs before login returns, so answer is already filled when it is asserted
        // below.
        assertTrue(manager.login((ok, code, msg) -> answer.addAll(Arrays.asList("" + ok, code))));
        manager.loginResult("{\"code\":0}");
        manager.logout();
        assertEquals("true", answer.get(0));
        assertFalse(answer.get(1).isEmpty());
        assertEquals(Arrays.asList("init 123 key", "login", "loginResult {\"code\":0}", "logout"), sdk("DouyinLogin"));
    }

    @Test
    public void loginFailsWhenTheSignInSdkIsNotReady() throws Exception {
        // An empty app id makes the sign-in SDK refuse the login, and the callback gets false, ""
        // and the SDK's reason.
        init("douyinxsb", "appId", "");
        List<String> answer = new ArrayList<>();
        manager.login((ok, code, msg) -> answer.addAll(Arrays.asList("" + ok, code, msg)));
        assertEquals(Arrays.asList("false", "", "sdk not initialized"), answer);
    }

    @Test
    public void lifecycleReachesTheChannel() throws Exception {
        init("douyinxsb");
        Activity activity = activity();
        manager.onCreate(activity);
        manager.onStart();
        manager.onResume();
        manager.onPause();
        manager.onStop();
        manager.onRestart();
        manager.onDestroy();
        // Index 0 is the init line; of all the lifecycle calls, only onCreate reaches DouyinLogin.
        assertEquals("setActivity " + activity, sdk("DouyinLogin").get(1));
    }
}
