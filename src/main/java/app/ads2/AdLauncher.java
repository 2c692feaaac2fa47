/*
 * Runs ad display requests on the AdExecutor handler by posting a Runnable that calls AdManager,
 * so the caller's thread does not do the showing itself. requestAdIfAllowed adds two gates before
 * it shows a banner: a sampling check and a minimum gap since the waterfall manager's last
 * timestamp. showCachedAd is the one method that answers the caller, reporting whether a loaded
 * fallback existed at the moment it checked.
 */
package app.ads2;

import android.app.Activity;

import adsdk.AdManager;


import app.device.AppUtil;
import StringDecoder.StringDecoder;
import app.track.SdkFacade;

import com.britelix.inmobi.sdk.ads.AdExecutor;

import java.util.Date;

public class AdLauncher {

    private static String logTag = StringDecoder.decode(new byte[]{}, "");

    public static void showAd(Activity activity, String placement) {
        StringDecoder.decode(new byte[]{}, "");

        AdExecutor.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().showFallback(activity, placement);
            }
        });
    }
    public static void showAdByIndex(Activity activity, int index) {
        StringDecoder.decode(new byte[]{}, "");
        AdExecutor.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().showSplash(activity, index);
            }
        });
    }


    public static void requestAdIfAllowed(Activity activity, String placement) {
        StringDecoder.decode(new byte[]{}, "");
        AdExecutor.getHandler().post(new Runnable() {
            @Override
            public void run() {

                // Evaluated inside the Runnable, so the sample rate is read when the handler runs,
                // not when requestAdIfAllowed was called.
                if (!AppUtil.isWithinProbability(SdkFacade.getInstance().getSampleRate())) {
                    StringDecoder.decode(new byte[]{}, "");
                    return;
                }

                long nowTs = new Date().getTime();
                ads.waterfall.AdManager adManager = ads.waterfall.AdManager.getInstance();
                // The config value is scaled from seconds to milliseconds to match getTime. With
                // 30.0 the limit is 30000 ms, so a run 12000 ms after the last timestamp returns
                // without showing.
                if (nowTs - adManager.getLastTimestamp() < SdkFacade.getInstance().getFloatConfig() * 1000.0F) {
                    StringDecoder.decode(new byte[]{}, "");
                    return;
                }
                AdManager.getInstance().showBanner(activity, placement);
            }
        });
    }

    public static boolean showCachedAd(Activity activity, String placement) {
        StringDecoder.decode(new byte[]{}, "");
        // Logged before the check, so the placement is recorded whether or not a fallback is
        // ready; true only reflects the state at check time, since the show runs later on the
        // handler.
        AdManager.getInstance().logPlacement(placement);

        if (AdManager.getInstance().hasLoadedFallback(placement)) {
            AdExecutor.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    AdManager.getInstance().showFallback(activity, placement);
                }
            });
            return true;
        }
        return false;
    }

}
