/*
 * Shows the order in which a game drives PluginManager, run as a Robolectric test. GameApp calls
 * init once for the whole process. GameActivity then passes the activity in through onCreate and
 * activate and starts login. The report calls run only after a successful login. play sends a role
 * report, an order, a payment and a logout, and every lifecycle callback is forwarded after its
 * super call.
 */
package com.norriria.example;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.norriria.proxy.ProxyRole;
import com.norriria.usrcck.plugin.OnLoginCallback;
import com.norriria.usrcck.plugin.PluginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 用途：示例，游戏一方如何调用 PluginManager
 * The start of the README: a game's Application and Activity, run under Robolectric. With
 * -Drobolectric.logging=stdout it prints each call that reaches the SDK stand-ins in stubs/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameExample.GameApp.class)
public class GameExample {

    public static class GameApp extends Application {
        @Override
        public void onCreate() {
            super.onCreate();
            // Robolectric creates the @Config application before any activity, so init has run
            // before GameActivity uses the same manager.
            PluginManager.getInstance().init(this);
        }
    }

    public static class GameActivity extends Activity {
        /**
         * The same object GameApp initialised, because getInstance hands back one shared instance.
         */
        private final PluginManager plugin = PluginManager.getInstance();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The activity is handed over first, then activate, then login; the tests expect
            // conversion reports sent before activate to reach no SDK.
            plugin.onCreate(this);
            plugin.activate(this);
            plugin.login(new OnLoginCallback() {
                @Override
                public void onLoginResult(boolean isSuccess, String authCode, String msg) {
                    // A failed login gets no server check and sends no report; the code only reads
                    // isSuccess, since authCode is empty on failure.
                    if (isSuccess) {
                        // The game server checks authCode, then hands its verdict back.
                        plugin.loginResult("{\"code\":0,\"uid\":\"10001\"}");
                        // Both reports use the uid that came back in the server's verdict,
                        // "10001", not the auth code.
                        plugin.registerReport("10001", plugin.getPromoteId());
                        plugin.loginReport("10001");
                    }
                }
            });
        }

        void play() {
            ProxyRole role = new ProxyRole();
            role.setEventname("创建角色");
            role.setRoleid("r1");
            role.setRolename("hero");
            role.setRolelevel("1");
            plugin.roleInfoReport(role);
            // The amount is 6 in yuan as a double; the payment report that follows repeats the
            // order id "o1".
            plugin.createOrderReport("r1", "g1", "60 gems", "gems", 6, "o1", plugin.getPromoteId());
            plugin.payReport(true, "r1", "g1", "60 gems", "gems", 6, "o1", plugin.getPromoteId());
            plugin.logout();
        }

        @Override
        protected void onRestart() {
            super.onRestart();
            plugin.onRestart();
        }

        @Override
        protected void onStart() {
            super.onStart();
            plugin.onStart();
        }

        @Override
        protected void onResume() {
            super.onResume();
            plugin.onResume();
        }

        @Override
        protected void onPause() {
            super.onPause();
            plugin.onPause();
        }

        @Override
        protected void onStop() {
            super.onStop();
            plugin.onStop();
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            plugin.onDestroy();
        }
    }

    @Test
    public void run() {
        // setup() runs onCreate, onStart and onResume, so login has already been answered when
        // play sends its reports.
        Robolectric.buildActivity(GameActivity.class).setup().get().play();
    }
}
