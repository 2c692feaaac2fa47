/*
 * Connects a LayaAir game's script layer to native ad, analytics, device, vibration and permission
 * services through static methods. Most methods follow one of three patterns. Getters return a
 * value at once from a singleton such as SdkFacade, AdManager or DeviceInfo. Fire-and-forget calls
 * post a Runnable to AdExecutor's handler, so the work runs later on that handler's thread.
 * Request methods compute a value and hand it back through ExportJavaFunction.CallBackToJS with
 * the callback object the caller supplied. Several ad methods check readiness on the calling
 * thread but show on the handler later, so a placement's state can change between the check and
 * the show.
 */
package app.ads2;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.json.JSONObject;

import adsdk.AdManager;
import analytics.RevenueTracker;
import app.ads.tracker.ConfigFetcher;
import app.client.ClientInfo;
import app.crash.CrashReporter;
import analytics2.EventTimer;
import app.device.AppInfo;
import app.device.AppUtil;
import app.device.DeviceInfo;
import app.device.LaunchMask;
import app.device.VibrationHelper;
import app.sdk.AdSdkManager;
import app.track.SdkFacade;
import app.track2.SdkConfig;
import app.track2.Tracker;
import com.britelix.inmobi.sdk.ads.AdExecutor;
import com.britelix.inmobi.sdk.ads.AdGate;
import offerwall.OfferWallManager;
import platform.PlatformLogger;
import StringDecoder.StringDecoder;
import support.SupportChecker;

/**
 * Every member is static and the only field is the log tag, so all calls share whatever state the
 * called singletons hold.
 */
public class JsBridge {
    /**
     * Tag for the Log.e calls in sendEventMap, logEventValue and logPlatformEvent.
     */
    private static String logTag = StringDecoder.decode(new byte[0], "");

    /**
     * Posts the close to AdExecutor's handler and returns before AdManager.closeAd has run.
     * destroyAd makes the same AdManager call.
     */
    public static void closeAd(String placement) {
        String message = StringDecoder.decode(new byte[0], "") + placement;
        AdExecutor.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().closeAd(placement);
            }
        });
    }

    public static String getClientId() {
        StringDecoder.decode(new byte[0], "");
        String clientId = ClientInfo.getClientId();
        String message = StringDecoder.decode(new byte[0], "") + clientId;
        return clientId;
    }

    /**
     * SdkConfig.getSessionId is read twice, and the value returned comes from the second read.
     */
    public static String getSessionId() {
        String message = StringDecoder.decode(new byte[0], "")
                + SdkConfig.getSessionId();
        return SdkConfig.getSessionId();
    }

    public static void logScreenName(String name) {
        String message = StringDecoder.decode(new byte[0], "") + name;
        SdkFacade.getInstance().logScreenName(name);
    }

    /**
     * Delegates with flag false, so logCountEvent's name filter and its fixed count of 1 apply.
     */
    public static void logCount(String event) {
        logCountEvent(event, false);
    }

    /**
     * Records the placement, then checks hasLoadedFallback on the calling thread. If it is loaded,
     * showFallback is posted to the handler and true is returned at once, so true means a show was
     * scheduled, not that it finished. requestShowAd follows the same path but answers through a
     * callback.
     */
    public static boolean showAdIfReady(String placement) {
        AdManager.getInstance().logPlacement(placement);
        boolean shown;
        if (AdManager.getInstance().hasLoadedFallback(placement)) {
            AdExecutor.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    AdManager.getInstance().showFallback(placement);
                }
            });
            shown = true;
        } else {
            shown = false;
        }
        String message = StringDecoder.decode(new byte[0], "") + shown;
        return shown;
    }

    /**
     * Runs AdManager.releaseOfferWall directly on the caller's thread rather than posting it,
     * unlike most ad calls in this class.
     */
    public static void setUserTag(String tag) {
        StringDecoder.decode(new byte[0], "");
        AdManager.getInstance().releaseOfferWall(tag);
    }

    public static void cancelVibration() {
        AdExecutor.getHandler().post(new Runnable() {
            @Override
            public void run() {
                VibrationHelper.cancelVibration(AdExecutor.getContext());
            }
        });
    }

    public static String getInstallId() {
        StringDecoder.decode(new byte[0], "");
        return DeviceInfo.getInstallId();
    }

    public static void setCrashUserId(String userId) {
        StringDecoder.decode(new byte[0], "");
        CrashReporter.setUserId(userId);
    }

    public static void setTrackerProperty(String key, String value) {
        StringDecoder.decode(new byte[0], "");
        Tracker.sendKeyValue(key, value);
    }

    public static String getSdkMode() {
        return SdkConfig.getSdkMode();
    }

    /**
     * Asks AdManager.hasLoadedBanner, while isAdReady and requestAdReady ask hasLoadedFallback.
     * The same placement name can therefore give different answers from the two methods.
     */
    public static boolean isPlacementLoaded(String placement) {
        StringDecoder.decode(new byte[0], "");
        return AdManager.getInstance().hasLoadedBanner(placement);
    }

    /**
     * Posts AdManager.reportInit for the placement. preloadAd is the method that posts loadBanner.
     */
    public static void loadAd(String placement) {
        String message = StringDecoder.decode(new byte[0], "") + placement;
        AdExecutor.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().reportInit(placement);
            }
        });
    }

    public static float getFloatValue(String key, float defaultValue) {
        return SdkFacade.getInstance().getFloatValue(key, defaultValue);
    }

    /**
     * Posts AdManager.loadBanner and returns before loading starts. Any load result comes back
     * only through AdManager.
     */
    public static void preloadAd(String placement) {
        StringDecoder.decode(new byte[0],
                "");
        AdExecutor.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().loadBanner(placement);
            }
        });
    }

    public static String getAndroidId() {
        StringDecoder.decode(new byte[0], "");
        return DeviceInfo.getAndroidId();
    }

    public static String getStringValue(String key, String defaultValue) {
        return SdkFacade.getInstance().getStringValue(key, defaultValue);
    }

    /**
     * A permission string equal to the decoded name, compared without regard to case, goes to
     * AppUtil.hasSpecialPermission. Any other string, null included because equalsIgnoreCase(null)
     * is false, goes to the normal context-based AppUtil.hasPermission check.
     */
    public static boolean hasPermission(String permission) {
        boolean granted;
        if (StringDecoder.decode(new byte[0], "").equalsIgnoreCase(permission)) {
            granted = AppUtil.hasSpecialPermission();
        } else {
            granted = AppUtil.hasPermission(AdExecutor.getContext(), permission);
        }
        String message = StringDecoder.decode(new byte[0], "") + granted;
        return granted;
    }

    public static void setLaunchState(int state) {
        SdkFacade.getInstance().setLaunchState(state);
    }

    /**
     * Both gates run inside the Runnable, so the sample rate and elapsed-time checks use the
     * values current when the handler runs it, not when this method was called.
     */
    public static void showTimedAd(String placement) {
        StringDecoder.decode(new byte[0], "");
        AdExecutor.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Skip outside the sample rate or before the minimum interval since the last show.
                if (!AppUtil.isWithinProbability(SdkFacade.getInstance().getSampleRate())) {
                    StringDecoder.decode(new byte[0],
                            "");
                    return;
                }
                // The millisecond difference from the last timestamp is compared against the float
                // config scaled by 1000. For example, a config of 30 gives 30000, so a show 20000
                // ms after the last one is skipped. The timestamp is read from
                // ads.waterfall.AdManager, while the show on the next line goes through the
                // imported adsdk.AdManager.
                if (new Date().getTime() - ads.waterfall.AdManager.getInstance().getLastTimestamp() < SdkFacade.getInstance().getFloatConfig() * 1000.0F) {
                    StringDecoder.decode(new byte[0],
                            "");
                    return;
                }
                AdManager.getInstance().showBanner(placement);
            }
        });
    }

    /**
     * Passes the duration in milliseconds and the amplitude unchanged to VibrationHelper, using
     * AdExecutor's context when the handler runs.
     */
    public static void vibrate(int milliseconds, int amplitude) {
        AdExecutor.getHandler().post(new Runnable() {
            @Override
            public void run() {
                VibrationHelper.vibrateOneShot(AdExecutor.getContext(), milliseconds, amplitude);
            }
        });
    }

    public static void checkAdReady(String placement) {
        StringDecoder.decode(new byte[0],
                "");
        AdExecutor.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().hasLoadedFallback(placement);
            }
        });
    }

    /**
     * jsonToMap runs on the calling thread. A null or empty map is logged as an error with the raw
     * JSON and not sent. Any exception from parsing or sending is caught and printed, so the
     * caller never sees a failure.
     */
    public static void sendEventMap(int eventId, String json) {
        String message = StringDecoder.decode(new byte[0], "") + eventId;
        try {
            Map<String, String> map = AppUtil.jsonToMap(json);
            if (map != null && !map.isEmpty()) {
                SdkFacade.getInstance().sendEventMap(eventId, map);
            } else {
                Log.e(logTag,
                        StringDecoder.decode(new byte[0], "") + json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All three checks run on the calling thread and stop at the first false: ads allowed,
     * interstitial loaded, interstitial ready. Only showInterstitial is posted, and true means the
     * show was scheduled.
     */
    public static boolean showCachedAdIfReady() {
        boolean shown;
        if (AdManager.getInstance().isAdsAllowed() && AdManager.getInstance().hasLoadedInterstitial() && AdManager.getInstance().isInterstitialReady()) {
            AdExecutor.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    AdManager.getInstance().showInterstitial();
                }
            });
            shown = true;
        } else {
            shown = false;
        }
        String message = StringDecoder.decode(new byte[0], "") + shown;
        return shown;
    }

    /**
     * Exceptions thrown by SdkFacade.sendEventData are printed and swallowed, and the caller gets
     * no signal.
     */
    public static void sendEventData(int eventId, String key, String value) {
        String message = StringDecoder.decode(new byte[0], "") + eventId;
        try {
            SdkFacade.getInstance().sendEventData(eventId, key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a hide request to AdManager.pauseAd on the handler thread, so the placement is paused
     * rather than closed.
     */
    public static void hideAd(String placement) {
        String message = StringDecoder.decode(new byte[0], "") + placement;
        AdExecutor.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().pauseAd(placement);
            }
        });
    }

    /**
     * Only forwards the activity, sku and category to SdkFacade.logActivityEvent. No other setup
     * happens here.
     */
    public static void initSdk(Activity activity, String sku, String category) {
        String message = StringDecoder.decode(new byte[0], "") + sku + StringDecoder.decode(new byte[0], "") + category;
        SdkFacade.getInstance().logActivityEvent(activity, sku, category);
    }

    /**
     * Checks only hasLoadedInterstitial. A true result here does not guarantee that
     * showCachedAdIfReady will show, because that method also needs isAdsAllowed and
     * isInterstitialReady.
     */
    public static boolean hasCachedAd() {
        boolean cached = AdManager.getInstance().hasLoadedInterstitial();
        String message = StringDecoder.decode(new byte[0], "") + cached;
        return cached;
    }

    /**
     * Computes the country synchronously and invokes the callback on the calling thread, under the
     * decoded name, with getCountry's result.
     */
    public static void requestCountry(Object callback) {
        StringDecoder.decode(new byte[0],
                "");
        String country = getCountry();
        ExportJavaFunction.CallBackToJS(callback,
                StringDecoder.decode(new byte[0], ""), country);
    }

    public static void setChannelId(String channelId) {
        StringDecoder.decode(new byte[0],
                "");
        SdkFacade.getInstance().setChannelId(channelId);
    }

    /**
     * Callback form of isPlacementLoaded. The hasLoadedBanner result is passed to the callback as
     * a boolean.
     */
    public static void requestPlacementLoaded(Object callback, String placement) {
        StringDecoder.decode(new byte[0], "");
        boolean loaded = AdManager.getInstance().hasLoadedBanner(placement);
        ExportJavaFunction.CallBackToJS(callback,
                StringDecoder.decode(new byte[0], ""), loaded);
    }

    public static void flush() {
        StringDecoder.decode(new byte[0], "");
        SdkFacade.getInstance().flush();
    }

    /**
     * The choice between the special and the normal permission request is made on the handler
     * thread. The activity is the one AdActivityManager reports as current when the Runnable runs.
     * requestCode is passed through so the activity's result handling can match the answer to this
     * request.
     */
    public static void requestPermission(String permission, int requestCode) {
        String message = StringDecoder.decode(new byte[0], "")
                + permission;
        AdExecutor.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (StringDecoder.decode(new byte[0], "").equalsIgnoreCase(permission)) {
                    AppUtil.requestSpecialPermission(AdActivityManager.getInstance().getCurrentActivity(), requestCode);
                } else {
                    AppUtil.requestPermission(AdActivityManager.getInstance().getCurrentActivity(), permission, requestCode);
                }
            }
        });
    }

    /**
     * The activity is resolved when the Runnable runs, not when openUrl is called. If the activity
     * changes in between, the newer one opens the URL.
     */
    public static void openUrl(String url) {
        String message = StringDecoder.decode(new byte[0], "")
                + url;
        AdExecutor.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AppUtil.openUrl(AdActivityManager.getInstance().getCurrentActivity(), url);
            }
        });
    }

    /**
     * Position and size are passed unchanged to showBannerOn, together with the activity that is
     * current when the handler runs.
     */
    public static void showBanner(String placement, int x, int y, int width, int height) {
        String message = StringDecoder.decode(new byte[0], "") + placement;
        AdExecutor.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().showBannerOn(AdActivityManager.getInstance().getCurrentActivity(), placement, x, y, width, height);
            }
        });
    }

    /**
     * Posts the event to EventTimer.logEvent with AdExecutor's context. Nothing is checked or
     * filtered first.
     */
    public static void trackEvent(String event) {
        StringDecoder.decode(new byte[0], "");
        AdExecutor.getHandler().post(new Runnable() {
            @Override
            public void run() {
                EventTimer.logEvent(AdExecutor.getContext(), event);
            }
        });
    }

    /**
     * Posts event, value and count unchanged to OfferWallManager.trackEvent on the handler thread.
     */
    public static void trackOfferWallEvent(String event, String value, int count) {
        String message = StringDecoder.decode(new byte[0], "") + event
                + StringDecoder.decode(new byte[0], "") + value;
        AdExecutor.getHandler().post(new Runnable() {
            @Override
            public void run() {
                OfferWallManager.getInstance().trackEvent(event, value, count);
            }
        });
    }

    /**
     * Synchronous device check using AdExecutor's context. requestDeviceSupported returns the same
     * result through a callback.
     */
    public static boolean isDeviceSupported() {
        StringDecoder.decode(new byte[0], "");
        return DeviceInfo.isDeviceSupported(AdExecutor.getContext());
    }

    public static void putSdkParam(String key, String name, Object value) {
        AdSdkManager.logEvent(key, name, value);
    }

    /**
     * customData is stored on AdActivityManager before onGameStart runs, so it is in place before
     * the ready flag is set.
     */
    public static void onGameStartWithData(String first, String second, String third, String customData) {
        AdActivityManager.getInstance().setCustomData(customData);
        onGameStart();
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either one logs an error and returns without
     * sending. Exceptions from Tracker.sendPair are printed and swallowed. logValue calls this
     * method with flag false.
     */
    public static void logEventValue(String event, String value, boolean flag) {
        String message = StringDecoder.decode(new byte[0], "") + event + StringDecoder.decode(new byte[0], "") + flag;
        if (TextUtils.isEmpty(value)) {
            Log.e(logTag,
                    StringDecoder.decode(new byte[0], ""));
            return;
        }
        try {
            Tracker.sendPair(event, value, flag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates with flag false. The map is passed on without a null check.
     */
    public static void logEvent(String event, Map<String, Object> params) {
        logEventWithFlag(event, params, false);
    }

    /**
     * A null map means nothing is posted and nothing is logged. The Runnable keeps the same map
     * object, so changes the caller makes before the handler runs are what EventTimer.logTiming
     * sees.
     */
    public static void trackEventWithCounter(String event, Map<String, String> params, int count) {
        StringDecoder.decode(new byte[0], "");
        if (params != null) {
            AdExecutor.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    EventTimer.logTiming(AdExecutor.getContext(), event, params, count);
                }
            });
        }
    }

    /**
     * No checks on event or params. Both go to Tracker.sendMapFlagged as given.
     */
    public static void logEventWithFlag(String event, Map<String, Object> params, boolean flag) {
        String message = StringDecoder.decode(new byte[0], "") + event + StringDecoder.decode(new byte[0], "") + flag;
        Tracker.sendMapFlagged(event, params, flag);
    }

    /**
     * Uses the JVM default locale, while getLanguage reads the Resources configuration locale, so
     * the two can come from different locales. Locale.getCountry returns "" when the locale has no
     * country.
     */
    public static String getCountry() {
        StringDecoder.decode(new byte[0], "");
        String country = Locale.getDefault().getCountry();
        String message = StringDecoder.decode(new byte[0], "") + country;
        return country;
    }

    /**
     * Passes the JSONObject and flag straight to Tracker.sendJsonFlagged on the calling thread.
     */
    public static void logJsonEvent(String event, JSONObject data, boolean flag) {
        Tracker.sendJsonFlagged(event, data, flag);
    }

    public static void logInt(int value) {
        String message = StringDecoder.decode(new byte[0], "") + value;
    }

    public static void logBool(boolean value) {
        String message = StringDecoder.decode(new byte[0], "") + value;
    }

    /**
     * Callback form of getAppVersion, using the version string from SdkFacade.
     */
    public static void requestAppVersion(Object callback) {
        StringDecoder.decode(new byte[0], "");
        String version = SdkFacade.getInstance().getAppVersion();
        ExportJavaFunction.CallBackToJS(callback,
                StringDecoder.decode(new byte[0], ""),
                version);
    }

    /**
     * Synchronous package lookup through AppUtil with AdExecutor's context.
     */
    public static boolean isAppInstalled(String packageName) {
        return AppUtil.isAppInstalled(AdExecutor.getContext(), packageName);
    }

    /**
     * The callback gets the readiness value before showFallback is posted. The script therefore
     * hears true before the ad appears, and the show happens later on the handler.
     */
    public static void requestShowAd(Object callback, String placement) {
        StringDecoder.decode(new byte[0], "");
        AdManager.getInstance().logPlacement(placement);
        boolean ready = AdManager.getInstance().hasLoadedFallback(placement);
        ExportJavaFunction.CallBackToJS(callback,
                StringDecoder.decode(new byte[0], ""), ready);
        if (ready) {
            AdExecutor.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    AdManager.getInstance().showFallback(placement);
                }
            });
        }
    }

    public static boolean getBoolValue(String key, boolean defaultValue) {
        return SdkFacade.getInstance().getBoolConfig(key, defaultValue);
    }

    public static void logString(String value) {
        String message = StringDecoder.decode(new byte[0], "") + value;
    }

    /**
     * Passes the value to SdkFacade.setLaunchCode, and nothing else.
     */
    public static void sendHeartbeat(int value) {
        SdkFacade.getInstance().setLaunchCode(value);
    }

    public static void logValue(String event, String value) {
        logEventValue(event, value, false);
    }

    /**
     * Exceptions from SdkFacade.sendEvent are printed and swallowed.
     */
    public static void sendEvent(int eventId, String value) {
        String message = StringDecoder.decode(new byte[0],
                "") + eventId;
        try {
            SdkFacade.getInstance().sendEvent(eventId, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the flag to AdManager.setOfferWallEnabled for that placement name.
     */
    public static void setPlacementEnabled(String placement, boolean enabled) {
        StringDecoder.decode(new byte[0], "");
        AdExecutor.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().setOfferWallEnabled(placement, enabled);
            }
        });
    }

    // Routes the event to one of three loggers by type.
    public static void logPlatformEvent(int type, String event, String data) {
        // An empty or null event logs an error and stops. A type other than 1, 2 or 3 does
        // nothing. Type 1 creates a new PlatformLogger on every call.
        if (TextUtils.isEmpty(event)) {
            Log.e(logTag,
                    StringDecoder.decode(new byte[0], ""));
            return;
        }
        if (type == 1) {
            new PlatformLogger().logEvent(event, data);
        } else if (type == 2) {
            // Type 2 is sent only while AdGate reports enabled. Otherwise the event is dropped
            // without a log.
            if (AdGate.isEnabled()) {
                RevenueTracker.getInstance().logJsonBundle(event, data);
            }
        } else if (type == 3) {
            // Type 3 uses revenue.tracking.RevenueTracker, which is a different class from the
            // imported analytics.RevenueTracker used for type 2.
            revenue.tracking.RevenueTracker.getInstance().logEventWithParams(event, data);
        }
    }

    /**
     * Posts the offer load to OfferWallManager and returns at once.
     */
    public static void loadOffers(String placement) {
        String message = StringDecoder.decode(new byte[0], "") + placement;
        AdExecutor.getHandler().post(new Runnable() {
            @Override
            public void run() {
                OfferWallManager.getInstance().loadOffers(placement);
            }
        });
    }

    /**
     * Invokes the callback on the calling thread with the result of getLanguage.
     */
    public static void requestLanguage(Object callback) {
        StringDecoder.decode(new byte[0], "");
        String language = getLanguage();
        ExportJavaFunction.CallBackToJS(callback,
                StringDecoder.decode(new byte[0], ""), language);
    }

    public static boolean isInitialized() {
        StringDecoder.decode(new byte[0], "");
        boolean initialized = SdkFacade.getInstance().isInitialized();
        String message = StringDecoder.decode(new byte[0], "") + initialized;
        return initialized;
    }

    /**
     * Callback form of isAdReady. Unlike requestShowAd, it does not call logPlacement and never
     * shows anything.
     */
    public static void requestAdReady(Object callback, String placement) {
        StringDecoder.decode(new byte[0], "");
        boolean ready = AdManager.getInstance().hasLoadedFallback(placement);
        ExportJavaFunction.CallBackToJS(callback,
                StringDecoder.decode(new byte[0], ""), ready);
    }

    /**
     * A null or empty appId is replaced on the handler thread with this app's own id from AppInfo.
     * The consent token is read from SdkFacade at that same moment.
     */
    public static void openStore(String appId) {
        StringDecoder.decode(new byte[0], "");
        AdExecutor.getHandler().post(new Runnable() {
            @Override
            public void run() {
                String target = TextUtils.isEmpty(appId) ? AppInfo.getAppId(AdExecutor.getContext()) : appId;
                AppUtil.openStore(AdActivityManager.getInstance().getCurrentActivity(), target, SdkFacade.getInstance().getConsentToken());
            }
        });
    }

    /**
     * Stores the token through SdkFacade.setUserToken on the calling thread.
     */
    public static void storeDeviceToken(String token) {
        String message = StringDecoder.decode(new byte[0], "") + token;
        SdkFacade.getInstance().setUserToken(token);
    }

    /**
     * Returns false whatever the SDK state.
     */
    public static boolean isFeatureOn() {
        StringDecoder.decode(new byte[0], "");
        return false;
    }

    /**
     * Hands the pattern string and the repeat value to VibrationHelper.vibrateFromJson on the
     * handler thread.
     */
    public static void vibrateOneShot(String pattern, int repeat) {
        AdExecutor.getHandler().post(new Runnable() {
            @Override
            public void run() {
                VibrationHelper.vibrateFromJson(AdExecutor.getContext(), pattern, repeat);
            }
        });
    }

    /**
     * Runs synchronously on the caller's thread with the current activity. Any exception is
     * printed and swallowed, so a failed start goes unnoticed by the caller.
     */
    public static void startAdSdk() {
        StringDecoder.decode(new byte[0], "");
        try {
            AdSdkManager.initSdks(AdActivityManager.getInstance().getCurrentActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards event and value to SdkFacade.logScreen.
     */
    public static void logActivityEvent(String event, String value) {
        String message = StringDecoder.decode(new byte[0], "") + event + StringDecoder.decode(new byte[0], "") + value;
        SdkFacade.getInstance().logScreen(event, value);
    }

    /**
     * Makes the same posted AdManager.closeAd call as closeAd.
     */
    public static void destroyAd(String placement) {
        StringDecoder.decode(new byte[0], "");
        AdExecutor.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().closeAd(placement);
            }
        });
    }

    /**
     * A null parse result is replaced with an empty HashMap, so trackEventWithCounter always posts
     * here. trackEventWithJson instead drops a null result.
     */
    public static void trackEventWithCounterJson(String event, String json, int count) {
        StringDecoder.decode(new byte[0], "");
        Map<String, String> params = AppUtil.jsonToMap(json);
        trackEventWithCounter(event, params == null ? new HashMap<>() : params, count);
    }

    public static String getClientVersion() {
        StringDecoder.decode(new byte[0], "");
        return ClientInfo.getClientVersion();
    }

    /**
     * An event equal to the decoded name is dropped. A null event passes, because equals(null) is
     * false, and is handed to Tracker. logParam calls this method with flag false.
     */
    public static void logEventParam(String event, String value, boolean flag) {
        String message = StringDecoder.decode(new byte[0], "") + event + StringDecoder.decode(new byte[0], "") + value
                + StringDecoder.decode(new byte[0], "") + flag;
        if (StringDecoder.decode(new byte[0], "")
                .equals(event)) {
            return;
        }
        Tracker.sendJsonString(event, value, flag);
    }

    /**
     * Passes the long value from SdkFacade.getElapsedTime to the callback on the calling thread.
     */
    public static void requestElapsedTime(Object callback) {
        StringDecoder.decode(new byte[0], "");
        long elapsed = SdkFacade.getInstance().getElapsedTime();
        ExportJavaFunction.CallBackToJS(callback,
                StringDecoder.decode(new byte[0], ""), elapsed);
    }

    /**
     * A null map means nothing is posted. Otherwise the same map object is handed to
     * EventTimer.logEventParams on the handler thread.
     */
    public static void trackEventWithParams(String event, Map<String, String> params) {
        StringDecoder.decode(new byte[0], "");
        if (params != null) {
            AdExecutor.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    EventTimer.logEventParams(AdExecutor.getContext(), event, params);
                }
            });
        }
    }

    /**
     * Parsing happens on the calling thread and logging on the handler. A null parse result drops
     * the event without a log.
     */
    public static void trackEventWithJson(String event, String json) {
        StringDecoder.decode(new byte[0], "");
        Map<String, String> params = AppUtil.jsonToMap(json);
        if (params != null) {
            AdExecutor.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    EventTimer.logEventParams(AdExecutor.getContext(), event, params);
                }
            });
        }
    }

    /**
     * An event equal to the decoded name is ignored. Every other event is sent with a count of 1.
     */
    public static void logCountEvent(String event, boolean flag) {
        String message = StringDecoder.decode(new byte[0], "") + event + StringDecoder.decode(new byte[0], "") + flag;
        if (StringDecoder.decode(new byte[0], "")
                .equals(event)) {
            return;
        }
        Tracker.sendCountFlagged(event, 1, flag);
    }

    public static boolean isFeatureEnabled(String feature) {
        return SdkFacade.getInstance().isFeatureEnabled(feature);
    }

    /**
     * Returns true as soon as the fetch is posted, whatever the outcome of
     * ConfigFetcher.fetchConfig.
     */
    public static boolean fetchConfig() {
        StringDecoder.decode(new byte[0],
                "");
        AdExecutor.getHandler().post(new Runnable() {
            @Override
            public void run() {
                ConfigFetcher.getInstance().fetchConfig();
            }
        });
        return true;
    }

    /**
     * Posts AdManager.releaseSplash. This is the only call made, whatever other ads are showing.
     */
    public static void hideAllAds() {
        StringDecoder.decode(new byte[0], "");
        AdExecutor.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().releaseSplash();
            }
        });
    }

    // Reduces a locale with more than two parts to its first two.
    public static String getLanguage() {
        StringDecoder.decode(new byte[0], "");
        // Uses locale.toString from the Resources configuration, which differs from the JVM
        // default locale used in getCountry.
        String language = AdExecutor.getContext().getResources().getConfiguration().locale.toString();
        String message = StringDecoder.decode(new byte[0], "")
                + language;
        if (!TextUtils.isEmpty(language)) {
            // The replace runs before the split, so the split sees the adjusted text. One or two
            // parts leave the adjusted string as it is. Three or more keep only parts 0 and 1,
            // joined by the decoded separator.
            language = language.replace(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], ""));
            String[] parts = language.split(StringDecoder.decode(new byte[0], ""));
            if (parts.length > 2) {
                language = parts[0] + StringDecoder.decode(new byte[0], "") + parts[1];
            }
        }
        String result = StringDecoder.decode(new byte[0],
                "") + language;
        return language;
    }

    public static void requestDeviceSupported(Object callback) {
        StringDecoder.decode(new byte[0], "");
        boolean supported = DeviceInfo.isDeviceSupported(AdExecutor.getContext());
        ExportJavaFunction.CallBackToJS(callback,
                StringDecoder.decode(new byte[0], ""), supported);
    }

    /**
     * Passes the mode value to AdManager.showSplash on the handler thread.
     */
    public static void setAdMode(int mode) {
        StringDecoder.decode(new byte[0], "");
        AdExecutor.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().showSplash(mode);
            }
        });
    }

    /**
     * Callback form of isInitialized, evaluated on the calling thread.
     */
    public static void requestInitialized(Object callback) {
        StringDecoder.decode(new byte[0], "");
        boolean initialized = SdkFacade.getInstance().isInitialized();
        ExportJavaFunction.CallBackToJS(callback,
                StringDecoder.decode(new byte[0], ""), initialized);
    }

    /**
     * Posts event and label to EventTimer.logEventValue with AdExecutor's context.
     */
    public static void trackEventWithLabel(String event, String label) {
        StringDecoder.decode(new byte[0], "");
        AdExecutor.getHandler().post(new Runnable() {
            @Override
            public void run() {
                EventTimer.logEventValue(AdExecutor.getContext(), event, label);
            }
        });
    }

    public static void logParam(String event, String value) {
        logEventParam(event, value, false);
    }

    /**
     * Returns SdkFacade's long elapsed time unchanged. getElapsedTimeFloat returns the same value
     * narrowed to float.
     */
    public static long getElapsedTime() {
        StringDecoder.decode(new byte[0], "");
        return SdkFacade.getInstance().getElapsedTime();
    }

    public static boolean isSupported(String value) {
        return SupportChecker.isSupported(value);
    }

    /**
     * Missing or malformed JSON is caught, and setExperimentIds is still called, with an empty
     * list. Each array element is cast to Integer, so a non-integer element throws and stops the
     * loop. For example, [3, 7, "x"] leaves ids as [3, 7], which are still sent.
     */
    public static void setExperimentIds(String json) {
        StringDecoder.decode(new byte[0], "");
        List<Integer> ids = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(json);
            JSONArray jsonArray = object.getJSONArray(StringDecoder.decode(new byte[]{80, 10, 12, 82, 57, 93, 87, 22}, ""));
            for (int i = 0; i < jsonArray.length(); i++) {
                ids.add((Integer) jsonArray.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SdkFacade.getInstance().setExperimentIds(ids);
    }

    /**
     * Narrowing the long to float loses exactness above 16,777,216. For example, 16,777,217
     * becomes 16,777,216.
     */
    public static float getElapsedTimeFloat() {
        StringDecoder.decode(new byte[0],
                "");
        return SdkFacade.getInstance().getElapsedTime();
    }

    public static float getForegroundTime(String packageName) {
        StringDecoder.decode(new byte[0], "");
        // Returns -1 as a sentinel when hasPermission refuses the decoded permission name.
        // Otherwise it returns the time from AppUtil.getForegroundTime.
        if (!hasPermission(StringDecoder.decode(new byte[0], ""))) {
            return -1.0F;
        }
        float time = AppUtil.getForegroundTime(packageName);
        String message = StringDecoder.decode(new byte[0], "") + time;
        return time;
    }

    /**
     * Stores the key through SdkFacade.setUserKey on the calling thread.
     */
    public static void setUserKey(String key) {
        StringDecoder.decode(new byte[0], "");
        SdkFacade.getInstance().setUserKey(key);
    }

    public static String getAppVersion() {
        StringDecoder.decode(new byte[0], "");
        String version = SdkFacade.getInstance().getAppVersion();
        String message = StringDecoder.decode(new byte[0], "") + version;
        return version;
    }

    /**
     * DeviceInfo.getDeviceId is read twice, and the second read is returned.
     */
    public static String getDeviceId() {
        String message = StringDecoder.decode(new byte[0], "") + DeviceInfo.getDeviceId();
        return DeviceInfo.getDeviceId();
    }

    public static void onGameStart() {
        StringDecoder.decode(new byte[0], "");
        // The ready flag is set at once on the calling thread, before the delayed work below has
        // run.
        AdActivityManager.getInstance().ready = true;
        // After a 10 ms delay on the handler, three steps run in order: the launch mask is
        // dismissed, settings are restored, then the heartbeat is reported.
        AdExecutor.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LaunchMask.getInstance().dismiss();
                AdSettingsManager.getInstance().restoreSettings();
                SdkFacade.getInstance().reportHeartbeat();
            }
        }, 10L);
    }

    /**
     * Synchronous readiness check through hasLoadedFallback. Unlike showAdIfReady, it records
     * nothing and shows nothing.
     */
    public static boolean isAdReady(String placement) {
        StringDecoder.decode(new byte[0],
                "");
        return AdManager.getInstance().hasLoadedFallback(placement);
    }

    /**
     * Accepts a message and does nothing with it.
     */
    public static void ignoreMessage(String message) {}
}
