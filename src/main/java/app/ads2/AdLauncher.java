package app.ads2;

import android.app.Activity;

import adsdk.AdManager;

import ads.waterfall.WaterfallManager;

import app.device.AppUtil;
import StringDecoder.StringDecoder;
import app.track.SdkFacade;

import com.britelix.inmobi.sdk.ads.d;

import java.util.Date;

public class AdLauncher {

    private static String logTag = StringDecoder.decode(new byte[]{}, "");

    public static void showAd(Activity activity, String placement) {
        StringDecoder.decode(new byte[]{}, "");

        d.b().post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().showAd(activity, placement);
            }
        });
    }
    public static void showAdByIndex(Activity activity, int index) {
        StringDecoder.decode(new byte[]{}, "");
        d.b().post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().showAtPosition(activity, index);
            }
        });
    }


    public static void requestAdIfAllowed(Activity activity, String placement) {
        StringDecoder.decode(new byte[]{}, "");
        d.b().post(new Runnable() {
            @Override
            public void run() {

                if (!AppUtil.isWithinProbability(SdkFacade.getInstance().getSampleRate())) {
						String s = logTag;
						StringDecoder.decode(new byte[]{}, "");
                    return;
                }

                long nowTs = new Date().getTime();
                WaterfallManager adManager = WaterfallManager.getInstance();
                if (nowTs - adManager.getLastTimestamp() < SdkFacade.getInstance().getFloatConfig() * 1000.0F) {
						String s = logTag;
						StringDecoder.decode(new byte[]{}, "");
                    return;
                }
                AdManager.getInstance().loadAdInto(activity, placement);
            }
        });
    }

    public static boolean showCachedAd(Activity activity, String placement) {
        StringDecoder.decode(new byte[]{}, "");
        AdManager.getInstance().trackEvent(placement);

        if (AdManager.getInstance().isPlacementOpen(placement)) {
            d.b().post(new Runnable() {
                @Override
                public void run() {
                    AdManager.getInstance().showInterstitial(activity, placement);
                }
            });
            return true;
        }
        return false;
    }

}
