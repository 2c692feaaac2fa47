// Stand-in for the AnyThink SDK's auto-loading rewarded video: each added placement is filled on the main looper, and again after each show.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.Map;

public class ATRewardVideoAutoAd {
    private static final Map<String, ATAdInfo> ready = new HashMap<>();
    private static ATRewardVideoAutoLoadListener loadListener;

    public static void init(Context context, String[] placementIds, ATRewardVideoAutoLoadListener listener) {
        loadListener = listener;
        if (placementIds != null) addPlacementId(placementIds);
    }

    public static void addPlacementId(String... placementIds) {
        for (final String id : placementIds) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Every placement fills and onRewardVideoAutoLoadFail is never called, unlike
                    // the real SDK, whose loads can fail.
                    ready.put(id, new ATAdInfo(id, ATSDK.fillEcpm));
                    if (loadListener != null) loadListener.onRewardVideoAutoLoaded(id);
                }
            });
        }
    }

    public static boolean isAdReady(String placementId) {
        return ready.containsKey(placementId);
    }

    public static ATAdStatusInfo checkAdStatus(String placementId) {
        return new ATAdStatusInfo(ready.get(placementId));
    }

    /**
     * The activity is ignored and nothing appears; the real SDK plays a video in it.
     */
    public static void show(Activity activity, final String placementId, final ATRewardVideoAutoEventListener listener) {
        final ATAdInfo info = ready.remove(placementId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (info == null) {
                    listener.onRewardedVideoAdPlayFailed(new AdError("no ad ready for " + placementId), new ATAdInfo(placementId, 0));
                    return;
                }
                listener.onRewardedVideoAdPlayStart(info);
                listener.onRewardedVideoAdPlayEnd(info);
                listener.onReward(info);
                listener.onRewardedVideoAdClosed(info);
                addPlacementId(placementId);
            }
        });
    }
}
