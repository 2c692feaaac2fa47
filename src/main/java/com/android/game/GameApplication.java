/*
 * Hands the application to SdkFacade when the process starts, before any activity exists.
 */
package com.android.game;

import android.app.Application;

import app.track.SdkFacade;

public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SdkFacade.getInstance().initApplication(this);
    }
}
