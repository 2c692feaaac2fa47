package com.android.game;

import android.app.Application;

import app.startup.AppInitializer;

public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.getInstance().init(this);
    }
}
