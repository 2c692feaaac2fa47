// Stand-in for the AdColony-like SDK's rewarded-video listener (its short names): a show failed, b shown, c load failed, d rewarded, e closed, f loaded, g clicked.
package com.newbmobi.adcolony.sdk.ads.video;

import admodel.AdError2;
import admodel.AdInfo;

public interface e {
    void a(AdInfo adInfo, AdError2 error);
    void b(AdInfo adInfo);
    void c(AdError2 error);
    void d(AdInfo adInfo);
    void e(AdInfo adInfo);
    void f(AdInfo adInfo);
    void g(AdInfo adInfo);
}
