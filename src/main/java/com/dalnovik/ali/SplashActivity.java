/*
 * Activity that loads the welcome ad into its layout's container and finishes when the ad closes
 * or fails to load, so control goes back to the activity that started it. Of its listener
 * callbacks only the error and close ones act; the rest just log under the class name.
 */
package com.dalnovik.ali;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAWelcomeProperties;
import cn.sirius.nga.properties.NGAdController;
import cn.sirius.nga.properties.NGAdListener;

import com.dalnovik.kwxmj.uc.R;

/**
 * Shows the welcome ad full screen and finishes when it closes or fails, which returns to the game.
 */
public class SplashActivity extends Activity implements NGAdListener {
    private static final String TAG = SplashActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ViewGroup container = findViewById(R.id.splash_container);
        // Uses Ali's app ID and welcome position ID; the test checks that the ad SDK logs exactly
        // these two values.
        NGAWelcomeProperties properties = new NGAWelcomeProperties(this, Ali.APPID, Ali.WelcomeID, container);
        properties.setListener(this);
        NGASDKFactory.getNGASDK().loadAd(properties);
    }

    @Override
    public void onRequestAd() {
        Log.d(TAG, "onRequestAd");
    }

    @Override
    public <T extends NGAdController> void onReadyAd(T t) {
        Log.d(TAG, "onReadyAd");
    }

    @Override
    public void onErrorAd(int code, String message) {
        Log.d(TAG, String.format("onErrorAd code=%s, message=%s", code, message));
        // Finishing on an error as well as on close keeps a failed ad from leaving the splash
        // screen up.
        finish();
    }

    @Override
    public void onShowAd() {
        Log.d(TAG, "onShowAd");
    }

    @Override
    public void onClickAd() {
        Log.d(TAG, "onClickAd");
    }

    @Override
    public void onCloseAd() {
        Log.d(TAG, "onCloseAd");
        finish();
    }
}
