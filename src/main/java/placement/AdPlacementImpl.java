/*
 * Wraps a video holder as an AdBase placement: load, isReady and show go straight to the holder,
 * and the holder reports back through the anonymous subclass kept in the video field. A fill
 * clears the retry counter and stores the fill's eCPM before telling the event listener, so the
 * listener already sees the new eCPM. The holder's other callbacks become the listener's failed,
 * shown, rewarded, closed and clicked events, each skipped while no listener is set.
 */
package placement;

import android.app.Activity;
import android.content.Context;

import adapi.AdBase;
import adapi.AdColonyVideoHolder;
import admodel.AdError2;
import admodel.AdInfo;

/**
 * A rewarded video placement of the AdColony SDK (com.newbmobi.adcolony); a failed load is tried again up to its
 * retry count.
 */
public class AdPlacementImpl extends AdBase {
    private final AdColonyVideoHolder video = new AdColonyVideoHolder(this) {
        @Override protected void onFilled(AdInfo info) {
            retries = 0;
            setEcpm(info.getEcpm());
            if (getEventListener() != null) getEventListener().onAdLoaded(AdPlacementImpl.this);
        }
        // The post-increment compares before counting. With retryCount 2, the first two failures
        // reload and the third does not. The default of 0 never reloads.
        @Override protected void onFailed(AdError2 error) { if (retries++ < retryCount) load(); }
        @Override public void a(AdInfo info, AdError2 error) { if (getEventListener() != null) getEventListener().onAdFailed(AdPlacementImpl.this); }
        @Override public void b(AdInfo info) { if (getEventListener() != null) getEventListener().onAdShown(AdPlacementImpl.this); }
        @Override public void d(AdInfo info) { if (getEventListener() != null) getEventListener().onAdRewarded(AdPlacementImpl.this); }
        @Override public void e(AdInfo info) { if (getEventListener() != null) getEventListener().onAdClosed(AdPlacementImpl.this); }
        @Override public void g(AdInfo info) { if (getEventListener() != null) getEventListener().onAdClicked(AdPlacementImpl.this); }
    };
    private int priority;
    private int retryCount;
    private int retries;

    public AdPlacementImpl(Context context, String adId) {
        super(context, adId);
    }

    public void setPriority(int priority) { this.priority = priority; }

    public void setRetryCount(int retryCount) { this.retryCount = retryCount; }

    @Override
    public void load() { video.loadVideo(); }

    @Override
    public boolean isReady() { return video.isVideoReady(); }

    @Override
    public void show(Activity activity, String placement) { video.showVideo(); }
}
