// Stand-in for the AdColony-like SDK's rewarded video (its short names): g loads, f tells if ready, h shows; loads are filled on the main looper.
package com.newbmobi.adcolony.sdk.ads.video;

import com.newbmobi.adcolony.sdk.NativeAdSdk;

import admodel.AdError2;
import admodel.AdInfo;

public class d {
    private final String slotId;
    private final e listener;
    private AdInfo loaded;

    private d(String slotId, e listener) {
        this.slotId = slotId;
        this.listener = listener;
    }

    /** The builder: c sets the slot, b the listener, a builds. */
    public static class a {
        private String slotId;
        private e listener;

        public a c(String slotId) { this.slotId = slotId; return this; }
        public a b(e listener) { this.listener = listener; return this; }
        public d a() { return new d(slotId, listener); }
    }

    public boolean f() {
        return loaded != null;
    }

    public void g() {
        NativeAdSdk.post(new Runnable() {
            @Override
            public void run() {
                loaded = new AdInfo(slotId, NativeAdSdk.fillEcpm);
                listener.f(loaded);
            }
        });
    }

    public void h() {
        final AdInfo info = loaded;
        loaded = null;
        NativeAdSdk.post(new Runnable() {
            @Override
            public void run() {
                if (info == null) {
                    listener.a(null, new AdError2(-1, "no ad ready for " + slotId));
                    return;
                }
                listener.b(info);
                listener.d(info);
                listener.e(info);
            }
        });
    }
}
