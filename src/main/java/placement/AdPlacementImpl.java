// Drives the AdColony-like SDK stand-in (com.newbmobi.adcolony): a rewarded video placement; a failed load is tried again up to its retry count.
package placement;

import android.app.Activity;
import android.content.Context;

import admodel.AdError2;
import admodel.AdInfo;
import adapi.AdBase;
import com.newbmobi.adcolony.sdk.ads.video.d;
import com.newbmobi.adcolony.sdk.ads.video.e;

public class AdPlacementImpl extends AdBase {
    private final d video;
    private int priority;
    private int retryCount;
    private int retries;

    public AdPlacementImpl(Context context, String adId) {
        super(context, adId);
        video = new d.a().c(adId).b(new e() {
            @Override public void a(AdInfo info, AdError2 error) { if (getEventListener() != null) getEventListener().onAdFailed(AdPlacementImpl.this); }
            @Override public void b(AdInfo info) { if (getEventListener() != null) getEventListener().onAdShown(AdPlacementImpl.this); }
            @Override public void c(AdError2 error) {
                setLoading(false);
                if (retries++ < retryCount) load();
            }
            @Override public void d(AdInfo info) { if (getEventListener() != null) getEventListener().onAdRewarded(AdPlacementImpl.this); }
            @Override public void e(AdInfo info) { if (getEventListener() != null) getEventListener().onAdClosed(AdPlacementImpl.this); }
            @Override public void f(AdInfo info) {
                setLoading(false);
                retries = 0;
                setEcpm(info.getEcpm());
                if (getEventListener() != null) getEventListener().onAdLoaded(AdPlacementImpl.this);
            }
            @Override public void g(AdInfo info) { if (getEventListener() != null) getEventListener().onAdClicked(AdPlacementImpl.this); }
        }).a();
    }

    public void setPriority(int priority) { this.priority = priority; }

    public void setRetryCount(int retryCount) { this.retryCount = retryCount; }

    @Override
    public void load() {
        setLoading(true);
        video.g();
    }

    @Override
    public boolean isReady() { return video.f(); }

    @Override
    public boolean isLoaded() { return video.f(); }

    @Override
    public void show(Activity activity, String placement) { video.h(); }
}
