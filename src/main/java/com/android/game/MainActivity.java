package com.android.game;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import app.device.LaunchMask;
import app.sdk.AdSdkManager;
import app.track2.Tracker;

public class MainActivity extends Activity {

    private FrameLayout gameRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameRoot = new FrameLayout(this);
        setContentView(gameRoot);
        LaunchMask.getInstance().attach(this, gameRoot);
        Tracker.attachContext(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdSdkManager.resumeAds(this);
        AdSdkManager.attachActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdSdkManager.pauseAds(this);
        AdSdkManager.onActivityPaused(this);
    }
}
