/*
 * Wraps an AdColonyVideoLoader in the CustomAdBase contract, so this AdColony video zone can be
 * loaded, checked and shown like any other custom ad. The constructor builds the loader from the
 * app and zone ids. It then installs one callback object that turns the loader's lettered
 * callbacks into base-class listener calls: load results go to getListener(), and display-time
 * events go to getEventListener(). The eCPM kept through setEcpm is set when callback f carries an
 * AdInfo and is reset to zero on close.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Context;

import ads.core.CustomAdBase;
import ads.loader.AdColonyVideoLoader;

import com.newbmobi.adcolony.sdk.ads.video.e;

import admodel.AdError2;
import admodel.AdInfo;

/**
 * AdColony 视频广告 CustomAd 适配器
 */
public class AdColonyVideoAdapter extends CustomAdBase {

    private AdColonyVideoLoader adLoader;

    public AdColonyVideoAdapter(Context context, String userKey, String appId, String zoneId) {
        // The base class gets a null ad unit; the zone id is held only by the loader.
        super(context, userKey, null);
        setLogTag(z.a.a(new byte[]{}, ""));
        adLoader = new AdColonyVideoLoader(appId, zoneId);
        // The loader forwards its callbacks only while a listener is set, so the listener is
        // attached as soon as the loader exists.
        setupListener();
    }

    private void setupListener() {
        if (adLoader == null) return;

        adLoader.setListener(new e() {
            // Callback a has an empty body, so it reaches neither listener.
            @Override
            public void a(AdInfo adInfo, AdError2 error) {
            }

            @Override
            public void b(AdInfo adInfo) {
                // markLoaded runs in the callback that is forwarded as onAdShown, not in f, which
                // is forwarded as onLoaded.
                markLoaded();
                if (getEventListener() != null) getEventListener().onAdShown(AdColonyVideoAdapter.this);
            }

            @Override
            public void c(AdError2 error) {
                // With a null error the listener still gets code -1 and an empty message.
                int code = -1;
                String msg = "";
                if (error != null) {
                    code = error.getCode();
                    msg = error.getMessage();
                }
                if (getListener() != null)
                    getListener().onError(AdColonyVideoAdapter.this, code, msg);
            }

            @Override
            public void d(AdInfo adInfo) {
                if (getEventListener() != null) getEventListener().onAdRewarded(AdColonyVideoAdapter.this);
            }

            @Override
            public void e(AdInfo adInfo) {
                if (getEventListener() != null) getEventListener().onAdClosed(AdColonyVideoAdapter.this);
                // The eCPM stays zero until a later f callback with an AdInfo sets it again.
                setEcpm(0);
            }

            @Override
            public void f(AdInfo adInfo) {
                if (adInfo != null) {
                    z.a.a(new byte[]{}, "");
                    String logMsg = z.a.a(new byte[]{}, "") + adInfo.getEcpm() + z.a.a(new byte[]{}, "")
                            + adInfo.getId();
                    // The eCPM is stored before onLoaded fires, so the listener can read the new
                    // value; with a null AdInfo the previous value is kept.
                    setEcpm(adInfo.getEcpm());
                }
                if (getListener() != null) getListener().onLoaded(AdColonyVideoAdapter.this);
            }

            @Override
            public void g(AdInfo adInfo) {
                if (getEventListener() != null) getEventListener().onAdClicked(AdColonyVideoAdapter.this);
            }
        });
    }

    @Override
    public void load() {
        if (adLoader != null) {
            z.a.a(new byte[]{}, "");
            z.a.a(new byte[]{}, "");
            // load only delegates; the loader's own guards decide whether a request really starts.
            adLoader.loadAd();
        }
    }

    @Override
    public boolean isReady() {
        // The loader's isReady may itself start a new request when no ad is available.
        return adLoader != null && adLoader.isReady();
    }

    @Override
    public void show(Activity activity, String unitCode) {
        if (adLoader != null) {
            adLoader.showAd();
        }
    }
}
