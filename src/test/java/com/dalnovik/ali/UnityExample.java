/*
 * Runnable walkthrough: it starts MainActivity and its splash as the app does, then calls Ali in
 * the order the game would, covering ads, login, role info, pay, re-login, review and exit. After
 * each step print writes the new lines under the "Unity" tag and any new toast. The two counters
 * persist between steps, so each message is printed only once.
 */
package com.dalnovik.ali;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Not a test: Android (Robolectric) starts the app, then this plays the game's part, calling Ali as the
 * game does, and prints what the game receives and each toast.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
    /**
     * Index of the next "Unity" log line not yet printed.
     */
    private int messages;
    /**
     * Toast count at the last print, used to tell whether a step showed a new toast.
     */
    private int toasts;

    @Test
    public void play() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Running the splash from MainActivity's intent loads and closes the welcome ad as the app
        // would.
        Robolectric.buildActivity(SplashActivity.class, shadowOf(main).peekNextStartedActivity()).setup();
        print("start");
        Ali ali = Ali.getInstance();
        ali.initAD();
        ali.playAd("video");
        print("initAD, playAd(\"video\")");
        ali.playAd("insert");
        print("playAd(\"insert\")");
        ali.thirdLogin();
        print("thirdLogin()");
        ali.onLoginLobby();
        ali.getRoleInfoCallback("{\"gameid\":1,\"uid\":1001,\"nick\":\"player\",\"level\":3,\"vip\":0,\"coin\":500}|login");
        print("onLoginLobby(), getRoleInfoCallback(role|login)");
        ali.pay(6, 1, 2, "A1|||Gold|||100 gold|||{\"callback_url\":\"http://localhost/notify\"}");
        print("pay(6, 1, 2, \"A1|||Gold|||100 gold|||{...}\")");
        ali.thirdPayG2T();
        ali.reLogin();
        print("thirdPayG2T(), reLogin()");
        ali.showPraiseBak("", "");
        // Accepts the review dialog; the game then receives "1".
        click(AlertDialog.BUTTON_POSITIVE);
        print("showPraiseBak, click 去评论");
        ali.exitGame();
        click(AlertDialog.BUTTON_NEGATIVE);
        print("exitGame, click 继续游戏");
        ali.exitGame();
        // The second exit is accepted, which finishes the activity and kills the process; the last
        // line prints that the activity is finishing.
        click(AlertDialog.BUTTON_POSITIVE);
        print("exitGame, click 退出");
        System.out.println("finished: " + main.isFinishing());
    }

    private static void click(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void print(String step) {
        System.out.println("game> " + step);
        List<ShadowLog.LogItem> unity = ShadowLog.getLogsForTag("Unity");
        for (; messages < unity.size(); messages++) {
            System.out.println("  Unity: " + unity.get(messages).msg);
        }
        // Only the latest toast is printed, even when a step showed several.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
