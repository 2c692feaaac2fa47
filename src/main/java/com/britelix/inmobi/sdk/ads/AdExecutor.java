package com.britelix.inmobi.sdk.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.prefs.AppHolder;

public class AdExecutor {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static Context getContext() {
        return AppHolder.getApplication();
    }

    public static Handler getHandler() {
        return handler;
    }
}
