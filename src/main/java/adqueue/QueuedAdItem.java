// Drives the AdColony-like SDK stand-in (com.newbmobi.adcolony): a rewarded video of the queue, at the price its config gives.
package adqueue;

import android.app.Activity;
import android.content.Context;

import admodel.AdError2;
import admodel.AdInfo;
import ads.QueueAd;
import com.newbmobi.adcolony.sdk.ads.video.d;
import com.newbmobi.adcolony.sdk.ads.video.e;

public class QueuedAdItem extends QueueAd {
    private final d video;
    private int priceCount;

    public QueuedAdItem(Context context, String adId) {
        super(context, adId);
        video = new d.a().c(adId).b(new e() {
            @Override public void a(AdInfo info, AdError2 error) { load(); }
            @Override public void b(AdInfo info) { if (getListener() != null) getListener().onAdShown(QueuedAdItem.this); }
            @Override public void c(AdError2 error) { setLoading(false); }
            @Override public void d(AdInfo info) { }
            @Override public void e(AdInfo info) { if (getListener() != null) getListener().onAdClosed(QueuedAdItem.this); }
            @Override public void f(AdInfo info) {
                setLoading(false);
                if (getListener() != null) getListener().onAdLoaded(QueuedAdItem.this);
            }
            @Override public void g(AdInfo info) { }
        }).a();
    }

    public void setPrice(int price) { setBidPrice(price); }

    public void setPriceCount(int priceCount) { this.priceCount = priceCount; }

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
