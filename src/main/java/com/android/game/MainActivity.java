/*
 * Game activity built on Cocos2dxActivity. It gives itself a plain FrameLayout as content and
 * forwards its lifecycle events, activity results and permission results to AdActivityManager.
 * Resume and pause also go to AdSdkManager.
 */
package com.android.game;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import ads.jsbridge.Cocos2dxAdBridge;
import app.ads2.AdActivityManager;
import app.sdk.AdSdkManager;
import org.cocos2dx.lib.Cocos2dxActivity;

public class MainActivity extends Cocos2dxActivity {

    private FrameLayout gameRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameRoot = new FrameLayout(this);
        // gameRoot is the container that AdActivityManager receives to attach into.
        setContentView(gameRoot);
        // initialize runs before attach, both on this activity.
        AdActivityManager.getInstance().initialize(this);
        AdActivityManager.getInstance().attach(this, new Cocos2dxAdBridge(), gameRoot);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdActivityManager.getInstance().onActivityResumed(this, null);
        AdSdkManager.attachActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdActivityManager.getInstance().onActivityPaused(this);
        AdSdkManager.onActivityPaused(this);
    }

    @Override
    protected void onDestroy() {
        // The ad manager is told before super.onDestroy tears the activity down.
        AdActivityManager.getInstance().onActivityDestroyed(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AdActivityManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AdActivityManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
