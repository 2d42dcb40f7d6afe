/*
 * Robolectric tests that drive the Ali singleton through MainActivity and check its effects as
 * logged lines, toasts, dialogs and started intents. start() must run first in each test, because
 * MainActivity's onCreate is where Ali gets its activity and the SDK is initialised. Messages to
 * the game are read back from the "Unity" log tag and decoded as Utils.paramEncode wrote them. Ali
 * and both SDK objects are singletons shared by all tests, so tearDown destroys the activity and
 * resets the SDK flags that a test may have set.
 */
package com.dalnovik.ali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.util.Base64;

import cn.sirius.nga.NGASDKFactory;
import cn.uc.gamesdk.UCGameSdk;

import java.net.URLDecoder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AliTest {
    /**
     * An order is fields joined by "|||": order id, product name, a third field the expected pay
     * log does not show, and a JSON extra whose callback_url becomes notify_url.
     */
    private static final String PAY = "A1|||Gold|||100 gold|||{\"callback_url\":\"http://localhost/notify\"}";
    private final Ali ali = Ali.getInstance();
    private ActivityController<MainActivity> main;

    private MainActivity start() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return main.get();
    }

    @After
    public void tearDown() {
        // Skipped when the test has already destroyed the activity itself, as the first test does.
        if (main != null && !main.get().isDestroyed()) {
            main.destroy();
        }
        UCGameSdk.defaultSdk().setPaid(false);
        NGASDKFactory.getNGASDK().setNoAds(false);
    }

    /** The argument of the latest message to UIHall.method, or null. */
    private static String unity(String method) {
        String found = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            if (item.msg.startsWith("UIHall." + method + ": ")) {
                // A line reads "UIHall.<method>: <arg>", so the prefix is 7 + method length + 2
                // characters; for "PlayAdCallback" (14) the argument starts at index 23. Later
                // matches overwrite earlier ones, so the latest wins.
                found = item.msg.substring(method.length() + 9);
            }
        }
        return found;
    }

    private static String decode(String arg) throws Exception {
        // Undoes Utils.paramEncode step by step: URL-decode, Base64-decode, then read the bytes as
        // UTF-8.
        return new String(Base64.decode(URLDecoder.decode(arg, "UTF-8"), Base64.DEFAULT), "UTF-8");
    }

    private static int logged(String tag, String prefix) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(prefix)) {
                count++;
            }
        }
        return count;
    }

    private static void click(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        // Runs the work the click posted to the main looper before the test asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent lastStarted() {
        return shadowOf(main.get()).peekNextStartedActivity();
    }

    @Test
    public void startInitsSdkOpensSplashAndDestroyUnregisters() {
        start();
        assertEquals(1, logged("UCGameSdk", "initSdk: gameId=123456, orientation=LANDSCAPE"));
        assertEquals(">> 初始化成功", ShadowToast.getTextOfLatestToast());
        assertEquals(SplashActivity.class.getName(), lastStarted().getComponent().getClassName());

        main.destroy();
        // Event 20 is raised after destroy, and no "data=after" line proves the receiver was
        // unregistered.
        UCGameSdk.defaultSdk().raise(20, "after");
        assertEquals(0, logged("Ali", "data=after"));
    }

    @Test
    public void splashShowsWelcomeAdAndFinishes() {
        start();
        // The splash is built from the intent MainActivity started; the ad SDK answers at once, so
        // the welcome ad is ready, shown and closed, and the activity has finished by the assert.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, lastStarted()).setup().get();
        assertEquals(1, logged("NGASDK", "loadAd: appId=" + Ali.APPID + ", posId=" + Ali.WelcomeID));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void adsPlayAndTellTheGame() {
        start();
        // initAD loads the ads before playAd can show them.
        ali.initAD();
        ali.playAd("video");
        assertEquals("video", unity("PlayAdCallback"));
        ali.playAd("insert");
        assertEquals(1, logged("Ali", "InsertAd.onShowAd"));
    }

    @Test
    public void adLoadErrorsReloadThreeTimesAndPlayAsksToLoadFirst() {
        start();
        NGASDKFactory.getNGASDK().setNoAds(true);
        ali.initAD();
        // With no ads, each kind is loaded four times: the first attempt plus three reloads after
        // errors.
        assertEquals(4, logged("Ali", "RewardAd.load"));
        assertEquals(4, logged("Ali", "InsertAd.load"));
        assertEquals("InsertAd.onErrorAd errorCode:404, message:no ad for YOUR_INSERT_POS_ID", ShadowToast.getTextOfLatestToast());
        ali.playAd("video");
        // Playing with nothing loaded only shows a toast and sends the game no callback.
        assertEquals("成功加载广告后再进行广告展示！", ShadowToast.getTextOfLatestToast());
        assertNull(unity("PlayAdCallback"));
    }

    @Test
    public void loginSendsTheSidToTheGame() throws Exception {
        start();
        ali.thirdLogin();
        JSONObject custom = new JSONObject(decode(unity("ThirdLoginCallback"))).getJSONObject("custom");
        assertFalse(custom.getString("sid").isEmpty());
    }

    @Test
    public void emptySidAndFailureEventAreFailedLogins() {
        start();
        // Event 4 with an empty sid counts as a failed login, just as failure event 5 does;
        // neither sends ThirdLoginCallback.
        UCGameSdk.defaultSdk().raise(4, "");
        assertEquals(">> 登录失败~", ShadowToast.getTextOfLatestToast());
        UCGameSdk.defaultSdk().raise(5, "cancelled");
        assertEquals(">> 登录失败", ShadowToast.getTextOfLatestToast());
        assertNull(unity("ThirdLoginCallback"));
    }

    @Test
    public void reLoginTellsTheGame() {
        start();
        ali.reLogin();
        assertEquals("", unity("ThirdReLoginT2G"));
    }

    @Test
    public void payHandsTheOrderToTheSdk() {
        start();
        UCGameSdk.defaultSdk().setPaid(true);
        ali.pay(6, 1, 2, PAY);
        // The expected params, in insertion order: order_amount comes from the first argument (6),
        // notify_url from callback_url, cp_order_id from the first order field.
        assertEquals(1, logged("UCGameSdk", "pay: {app_name=kwxmj, product_name=Gold, order_amount=6, "
                + "notify_url=http://localhost/notify, attach_info=, cp_order_id=A1}"));
        assertEquals("支付提交成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payReopensWhenTheSdkRefusesOrAnswers() {
        start();
        // The SDK refuses an empty order id before logging; the next pay still reaches it, so a
        // refusal must not leave paying blocked.
        ali.pay(6, 1, 2, "|||Gold|||100 gold|||{}");
        ali.pay(6, 1, 2, PAY);
        assertEquals(1, logged("UCGameSdk", "pay: "));
        assertEquals("支付失败!", ShadowToast.getTextOfLatestToast());
        // After the unpaid answer (event 8), paying again reaches the SDK a second time.
        ali.pay(6, 1, 2, PAY);
        assertEquals(2, logged("UCGameSdk", "pay: "));
    }

    @Test
    public void failedInitDropsPayAndExitsAtOnce() {
        // A CHANNEL_APP_ID of 0 makes the game id 0, which init refuses because it needs an id
        // above zero.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.dalnovik.kwxmj.uc").applicationInfo.metaData.putInt("CHANNEL_APP_ID", 0);
        MainActivity activity = start();
        assertEquals(">> 初始化失败", ShadowToast.getTextOfLatestToast());
        ali.pay(6, 1, 2, PAY);
        assertEquals(0, logged("UCGameSdk", "pay: "));
        // With init failed, exiting finishes the activity and kills the process without asking.
        ali.exitGame();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void thirdPayG2TSendsAnEmptyObject() throws Exception {
        start();
        ali.thirdPayG2T();
        assertEquals("{}", decode(unity("ThirdPayT2G")));
    }

    @Test
    public void roleInfoIsAskedForAndLoggedOnLogin() {
        start();
        // The game is asked for role info tagged "login" and answers "<role json>|<op>"; only that
        // reply with op "login" is logged.
        ali.onLoginLobby();
        assertEquals("login", unity("ThirdGetRoleInfo"));
        ali.getRoleInfoCallback("{\"gameid\":1,\"uid\":2,\"nick\":\"n\",\"level\":3,\"vip\":4,\"coin\":5}|login");
        assertEquals(1, logged("Ali", "sendRoleInfoDo: gameid=1, uid=2, nick=n, level=3, vip=4, coin=5"));
    }

    @Test
    public void roleInfoWithEmptyJsonOrAnotherOpIsNotLogged() {
        start();
        // An empty JSON part or an op other than "login" logs nothing.
        ali.getRoleInfoCallback("|login");
        ali.getRoleInfoCallback("{\"gameid\":1}|update");
        assertEquals(0, logged("Ali", "sendRoleInfoDo: gameid="));
    }

    @Test
    public void exitAsksThenContinuesOrLeaves() {
        MainActivity activity = start();
        ali.exitGame();
        click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(">> 继续游戏", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        ali.exitGame();
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void reviewOpensTheMarketOrDeclines() {
        start();
        ali.showPraiseBak("com.market", "com.market.Main");
        // The review dialog cannot be dismissed, so the game always gets "1" for the positive
        // button or "0" for the negative one.
        assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());
        click(AlertDialog.BUTTON_POSITIVE);
        Intent market = lastStarted();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The market URI is built from the app's own package name.
        assertEquals(Uri.parse("market://details?id=com.dalnovik.kwxmj.uc"), market.getData());
        assertEquals("com.market.Main", market.getComponent().getClassName());
        assertEquals("1", unity("ThirdMarketPraiseT2G"));
        ali.showPraiseBak("", "");
        click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("0", unity("ThirdMarketPraiseT2G"));
    }

    @Test
    public void marketIntentNamesOnlyWhatIsGiven() {
        start();
        // The intent gets the package only when one is given, and a component only when both
        // package and class are non-empty.
        ali.showPraiseBak("com.market", "");
        click(AlertDialog.BUTTON_POSITIVE);
        Intent market = lastStarted();
        assertEquals("com.market", market.getPackage());
        assertNull(market.getComponent());
        ali.showPraiseBak(null, "com.market.Main");
        click(AlertDialog.BUTTON_POSITIVE);
        market = lastStarted();
        assertNull(market.getPackage());
        assertNull(market.getComponent());
    }

    @Test
    public void applicationInfoIsTheContextsOwnOrNull() {
        assertEquals("com.dalnovik.kwxmj.uc", Ali.getApplicationInfo(start()).packageName);
        // A context with no base gives null instead of throwing.
        assertNull(Ali.getApplicationInfo(new ContextWrapper(null)));
    }

    @Test
    public void privilegeEventsAreLogged() {
        start();
        // Events 20 and 21 are raised directly, since no SDK call raises them.
        UCGameSdk.defaultSdk().raise(20, "granted");
        UCGameSdk.defaultSdk().raise(21, "denied");
        assertEquals(1, logged("Ali", "data=granted"));
        assertEquals(1, logged("Ali", "onExecutePrivilegeFailed: desc=denied"));
    }
}
