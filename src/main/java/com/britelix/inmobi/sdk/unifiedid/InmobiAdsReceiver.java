package com.britelix.inmobi.sdk.unifiedid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import StringDecoder.StringDecoder;
import app.device.NetworkUtils;
import app.track.SdkFacade;
import app.track2.Tracker;
import app.device.AppUtil;

public class InmobiAdsReceiver extends BroadcastReceiver {

    private static final String DECODED_TEXT = StringDecoder.decode(new byte[]{}, "");

    public IntentFilter createIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(new byte[]{}, ""));
        return intentFilter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!AppUtil.isReady(context)) return;

        try {
            final boolean isNetworkConnected = NetworkUtils.isNetworkConnected(context);
            String msg = StringDecoder.decode(new byte[]{}, "") + isNetworkConnected;
            if (isNetworkConnected) {
                try {
                    Tracker.flushQueue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            SdkFacade.getInstance().notifyStart();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
