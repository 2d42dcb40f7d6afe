/*
 * Game activity that binds itself to the Ali singleton and forwards each lifecycle callback, new
 * intent and activity result to it, after the superclass in every case but destruction. The tests
 * show that setting this activity up initialises the game SDK and starts SplashActivity.
 */
package com.dalnovik.ali;

import android.content.Intent;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

/**
 * The launcher: Unity's activity for this game, which binds Ali and forwards its lifecycle to it.
 */
public class MainActivity extends UnityPlayerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is handed over before Ali.onCreate so that Ali already holds it when its
        // own start-up runs.
        Ali.getInstance().setActivity(this);
        Ali.getInstance().onCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Ali.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Ali.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Ali.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Ali.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Ali.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        // Unlike the other callbacks, Ali is told before super.onDestroy, while the activity is
        // still alive; the tests show that SDK events raised after destruction no longer reach
        // Ali.
        Ali.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Ali.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Ali.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
