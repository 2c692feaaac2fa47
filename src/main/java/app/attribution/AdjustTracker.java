/*
 * Wraps the Adjust SDK for the app: it sets Adjust up, stores attribution details in
 * AttributionPrefs, reports them through Tracker, and maps app event names to Adjust event tokens.
 * init must run first, because AppConfig.init supplies the context that AppConfig.getContext
 * returns to every other method here. During init, an attribution callback is attached before
 * Adjust.onCreate. The callback stores the network, reports it once, and sends a JSON snapshot
 * with the time elapsed since init began. After that, init reports a saved or current network,
 * replays a cached attribution, starts the advertising-ID lookup and sends two fixed property
 * maps. The static state is the forwarded listener and two lookup sets that fill on first use.
 */
package app.attribution;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.oaid.AdjustOaid;
import com.huawei.hms.ads.identifier.AdvertisingIdClient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import app.attribution.strings.StringTable;
import app.crash.Prefs;
import app.track2.Tracker;

public class AdjustTracker {
    /**
     * Filled once at class load by the static block below. It serves as the log tag when
     * trackRevenueWithOrder gets an event name that has no token.
     */
    private static String logTag = "";
    
    static {
        logTag = StringTable.decode(new byte[]{}, "");
    }
    /**
     * Set through setAttributionListener. The attribution callback calls it only after its own
     * storing and reporting is done. Null means nothing is forwarded, and a later set replaces the
     * earlier listener.
     */
    private static OnAttributionChangedListener attributionListener = null;
    /**
     * Starts empty and is filled on the first isBlockedNetwork call. It holds the entries compared
     * against the lowercased network name.
     */
    private static final Set<String> blockedNetworks = new HashSet<>();
    /**
     * Filled on the first isBlockedNetwork call that gets past the network list. It is compared
     * against the lowercased result of getLocale.
     */
    private static final Set<String> excludedLocales = new HashSet<>();

    public static void init(Application application, String appToken) {
        // Taken before any setup work. The attribution callback later subtracts it, so the
        // reported cost covers the time from init to the attribution arrival, which may come long
        // after init returns.
        long initStartTime = System.currentTimeMillis();
        // Has to run before anything that calls AppConfig.getContext, including the callback and
        // getDeviceId further down.
        AppConfig.init(application);
        Tracker.init(application);

        // With a null token Adjust is never configured, but the network, replay and property
        // reporting below still run against Adjust.getAttribution.
        if (appToken != null) {
            // Runs before the config is built and Adjust.onCreate is called.
            AdjustOaid.readOaid(application);
            // The debuggable flag picks one of two environment strings and also turns on verbose
            // SDK logging.
            boolean installLogSwitch = Prefs.isDebuggable(application);
            String adjustEnv = installLogSwitch ? StringTable.decode(new byte[]{}, "")
                    : StringTable.decode(new byte[]{}, "");
            AdjustConfig config = new AdjustConfig(application, appToken, adjustEnv);

            if (installLogSwitch) {
                config.setLogLevel(LogLevel.VERBOSE);
            }

            // Adjust calls this when attribution becomes known or changes. It runs two independent
            // try blocks, so a failure in the network handling does not stop the JSON report.
            config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
                @Override
                public void onAttributionChanged(AdjustAttribution attribution) {
                    StringTable.decode(new byte[]{}, "");
                    String logData = StringTable.decode(new byte[]{}, "") + attribution.network;

                    try {
                        // An empty network skips all storing and the one-time report, but the
                        // listener below is still forwarded.
                        if (!TextUtils.isEmpty(attribution.network)) {
                            StringTable.decode(new byte[]{}, "");
                            String networkData = StringTable.decode(new byte[]{}, "") + attribution.network;
                            // Stores the raw network on every callback, so this key always holds
                            // the latest value.
                            AttributionPrefs.putString(AppConfig.getContext(),
                                    StringTable.decode(new byte[]{}, ""), attribution.network);

                            String network = attribution.network.toLowerCase();
                            boolean isBlocked = isBlockedNetwork(network);

                            // Report-once guard. The network is sent only if the second key is
                            // still empty, and it is written to that key right after. For example,
                            // a first callback with network "A" that is not blocked is stored and
                            // sent, while a later callback with "B" finds the key set and sends
                            // nothing.
                            if (!TextUtils.isEmpty(network) && !isBlocked &&
                                    TextUtils.isEmpty(AttributionPrefs.getString(AppConfig.getContext(),
                                            StringTable.decode(new byte[]{}, ""),
                                            ""))) {

                                AttributionPrefs.putString(AppConfig.getContext(),
                                        StringTable.decode(new byte[]{}, ""), 
                                        attribution.network);

                                Tracker.sendPair(StringTable.decode(new byte[]{}, ""), attribution.network, true);
                            }

                        }

                        // Sits inside the try, so an exception thrown by the app's listener is
                        // caught and printed instead of escaping into the SDK.
                        if (attributionListener != null) {
                            attributionListener.onAttributionChanged(attribution);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Gathers every attribution field under its own key. Null fields are
                        // passed to putJsonString as they are.
                        JSONObject attributionProps = new JSONObject();
                        AttributionPrefs.putJsonString(attributionProps, StringTable.decode(new byte[]{}, ""), attribution.trackerName);
                        AttributionPrefs.putJsonString(attributionProps, StringTable.decode(new byte[]{}, ""), attribution.trackerToken);
                        AttributionPrefs.putJsonString(attributionProps, StringTable.decode(new byte[]{}, ""), attribution.adgroup);
                        AttributionPrefs.putJsonString(attributionProps, StringTable.decode(new byte[]{}, ""), attribution.network);
                        AttributionPrefs.putJsonString(attributionProps, StringTable.decode(new byte[]{}, ""), attribution.campaign);
                        AttributionPrefs.putJsonString(attributionProps, StringTable.decode(new byte[]{}, ""), attribution.clickLabel);
                        AttributionPrefs.putJsonString(attributionProps, StringTable.decode(new byte[]{}, ""), attribution.creative);
                        AttributionPrefs.putJsonString(attributionProps, StringTable.decode(new byte[]{}, ""), attribution.costType);
                        AttributionPrefs.putJsonString(attributionProps, StringTable.decode(new byte[]{}, ""), attribution.adid);
                        AttributionPrefs.putJsonString(attributionProps, StringTable.decode(new byte[]{}, ""), attribution.costCurrency);
                        AttributionPrefs.putJsonString(attributionProps, StringTable.decode(new byte[]{}, ""), attribution.fbInstallReferrer);
                        // costAmount is not a String, so it goes through putJsonValue instead of
                        // putJsonString.
                        AttributionPrefs.putJsonValue(attributionProps, StringTable.decode(new byte[]{}, ""), attribution.costAmount);

                        long initEndTime = System.currentTimeMillis();
                        // Elapsed milliseconds since init started. For example, init at 1000 and a
                        // callback at 4000 give 3000.
                        long initCostTime = initEndTime - initStartTime;

                        // Only a positive cost is persisted, so a zero result from the same
                        // millisecond leaves the stored value unchanged. It is still sent in the
                        // data below.
                        if (initCostTime > 0) {
                            AttributionPrefs.putLong(AppConfig.getContext(),
                                    StringTable.decode(new byte[]{}, ""), initCostTime);
                        }

                        JSONObject data = new JSONObject();
                        AttributionPrefs.putJsonLong(data, StringTable.decode(new byte[]{}, ""), initCostTime);
                        AttributionPrefs.putJsonValue(data, StringTable.decode(new byte[]{}, ""), attributionProps);

                        // The event carries the elapsed time and the nested attribution object
                        // together.
                        Tracker.sendJsonFlagged(StringTable.decode(new byte[]{}, ""), data, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Called only after the config has its environment, log level and listener, so the
            // callback is already in place when the SDK starts.
            Adjust.onCreate(config);
        }

        StringTable.decode(new byte[]{}, "");
        // A saved network is reported as is, with no block-list check. The block filter applies
        // only to the fallback read from Adjust.
        String savedNetwork = getSavedNetwork();
        
        if (!TextUtils.isEmpty(savedNetwork)) {
            Tracker.sendPair(StringTable.decode(new byte[]{}, ""), savedNetwork, true);
        } else {
            try {
                AdjustAttribution attribution = Adjust.getAttribution();
                // Adjust may have no attribution yet. A null becomes "", which the emptiness check
                // below keeps from being sent.
                String network = attribution != null ? attribution.network : "";
                String networkData = StringTable.decode(new byte[]{}, "") + network;

                if (!TextUtils.isEmpty(network) && !isBlockedNetwork(network)) {
                    Tracker.sendPair(StringTable.decode(new byte[]{}, ""), network, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            AdjustAttribution attribution = Adjust.getAttribution();
            // The 0L default means no value was stored, and this disables the replay.
            long cachedLastAttributionTime = AttributionPrefs.getLong(AppConfig.getContext(),
                    StringTable.decode(new byte[]{}, ""), 0L);

            // Replays the attribution Adjust already holds only when a positive long was cached
            // earlier. The event pairs the current fields with that cached number instead of a new
            // measurement.
            if (attribution != null && !TextUtils.isEmpty(attribution.network) && cachedLastAttributionTime > 0) {
                JSONObject attributionProps = new JSONObject();
                AttributionPrefs.putJsonString(attributionProps, StringTable.decode(new byte[]{}, ""), attribution.network);
                AttributionPrefs.putJsonString(attributionProps, StringTable.decode(new byte[]{}, ""), attribution.trackerToken);
                AttributionPrefs.putJsonString(attributionProps, StringTable.decode(new byte[]{}, ""), attribution.trackerName);
                AttributionPrefs.putJsonString(attributionProps, StringTable.decode(new byte[]{}, ""), attribution.adgroup);
                AttributionPrefs.putJsonString(attributionProps, StringTable.decode(new byte[]{}, ""), attribution.clickLabel);
                AttributionPrefs.putJsonString(attributionProps, StringTable.decode(new byte[]{}, ""), attribution.campaign);
                AttributionPrefs.putJsonString(attributionProps, StringTable.decode(new byte[]{}, ""), attribution.creative);
                AttributionPrefs.putJsonString(attributionProps, StringTable.decode(new byte[]{}, ""), attribution.costType);
                AttributionPrefs.putJsonString(attributionProps, StringTable.decode(new byte[]{}, ""), attribution.adid);
                AttributionPrefs.putJsonValue(attributionProps, StringTable.decode(new byte[]{}, ""), attribution.costAmount);
                AttributionPrefs.putJsonString(attributionProps, StringTable.decode(new byte[]{}, ""), attribution.fbInstallReferrer);
                AttributionPrefs.putJsonString(attributionProps, StringTable.decode(new byte[]{}, ""), attribution.costCurrency);

                JSONObject data = new JSONObject();
                AttributionPrefs.putJsonValue(data, StringTable.decode(new byte[]{}, ""), attributionProps);
                AttributionPrefs.putJsonLong(data, StringTable.decode(new byte[]{}, ""), cachedLastAttributionTime);

                Tracker.sendJsonFlagged(StringTable.decode(new byte[]{}, ""), data, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Called for its side effect: on a cache miss it starts the background advertising-ID
        // lookup. The returned value is ignored.
        getDeviceId();

        // Double-brace initialisation creates an anonymous HashMap subclass holding two fixed
        // entries.
        HashMap<String, Object> globalProps = new HashMap<String, Object>() {{
            put(StringTable.decode(new byte[]{}, ""), StringTable.decode(new byte[]{}, ""));
            put(StringTable.decode(new byte[]{}, ""), StringTable.decode(new byte[]{}, ""));
        }};

        Tracker.sendMap(StringTable.decode(new byte[]{}, ""), globalProps);

        HashMap<String, Object> sdkStatusProps = new HashMap<String, Object>() {{
            put(StringTable.decode(new byte[]{}, ""), StringTable.decode(new byte[]{}, ""));
            // Reports the running Adjust SDK version next to a fixed value.
            put(StringTable.decode(new byte[]{}, ""), Adjust.getSdkVersion());
        }};
        Tracker.sendMap(StringTable.decode(new byte[]{}, ""), sdkStatusProps);
    }

    /**
     * Returns the cached advertising ID, or "" right away. On a miss it starts a thread that
     * writes the ID to AttributionPrefs, so a later call can return it. Each call made while the
     * cache is empty starts another lookup thread.
     */
    public static String getDeviceId() {
        try {
            String cachedAdvertisingId = AttributionPrefs.getString(AppConfig.getContext(),
                    StringTable.decode(new byte[]{}, ""),
                    "");

            if (!TextUtils.isEmpty(cachedAdvertisingId)) {
                String message = StringTable.decode(new byte[]{}, "") + cachedAdvertisingId;
                return cachedAdvertisingId;
            }

            // The advertising id lookup blocks, so it runs off the calling thread
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(AppConfig.getContext());
                        // A null result stores nothing, so the next call tries the lookup again.
                        if (adInfo != null) {
                            String advertisingId = adInfo.getId();
                            StringTable.decode(new byte[]{}, "");
                            String message = StringTable.decode(new byte[]{}, "") + advertisingId;
                            AttributionPrefs.putString(AppConfig.getContext(),
                                    StringTable.decode(new byte[]{}, ""), advertisingId);
                        }
                    } catch (Exception e) {
                        // Failures are only logged. Nothing is cached, so later calls retry.
                        Log.i(StringTable.decode(new byte[]{}, ""), StringTable.decode(new byte[]{}, "") + e.toString());
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Replaces any earlier listener. Pass null to stop forwarding.
     */
    public static void setAttributionListener(OnAttributionChangedListener listener) {
         attributionListener = listener;
    }

    public static void setExtraParams(Map<String, String> params) {
        // A null argument becomes an empty map, so the containsKey lookups in the tracking methods
        // find nothing instead of failing on null.
        AppConfig.setEventTokens(params == null ? new HashMap<String, String>() : params);
    }

    public static boolean trackEvent(String eventToken) {
        // The argument is looked up as an event name. A revenue of -1 makes sendEvent skip the
        // revenue.
        return trackRevenueWithOrder(eventToken, -1, null, null);
    }

    public static boolean trackEventByToken(String eventToken, double revenue, String currency, String orderId) {
        // Skips the name-to-token map and uses the token directly, so the event name passed on is
        // null.
        return sendEvent(null, eventToken, revenue, currency, orderId);
    }

    public static boolean trackRevenue(String eventName, double revenue, String currency) {
        return trackRevenueWithOrder(eventName, revenue, currency, null);
    }

    public static boolean trackRevenueWithOrder(String eventName, double revenue, String currency, String orderId) {
        // Only names present in the map given to setExtraParams are sent. An unknown name is
        // logged under logTag and returns false.
        if (AppConfig.getEventTokens().containsKey(eventName)) {
            return sendEvent(eventName, AppConfig.getEventTokens().get(eventName), revenue, currency, orderId);
        } else {
            Log.i(logTag, StringTable.decode(new byte[]{}, "") + eventName);
            return false;
        }
    }

    /**
     * Builds an AdjustEvent from the token, attaches the optional revenue and order ID, and hands
     * it to Adjust. It returns true once the SDK call returns, whatever happens to delivery later.
     */
    private static boolean sendEvent(String eventName, String adjustToken, double revenue, String currency, String orderId) {
        AdjustEvent adjustEvent = new AdjustEvent(adjustToken);

        // Revenue is attached only when it is non-negative and the currency is non-empty. For
        // example, 0 with a currency is attached, while -1 or a missing currency sends the event
        // without revenue.
        if (revenue >= 0 && !TextUtils.isEmpty(currency)) {
            adjustEvent.setRevenue(revenue, currency);
        }

        // An empty or null order ID is left off the event.
        if (!TextUtils.isEmpty(orderId)) {
            adjustEvent.setOrderId(orderId);
        }

        Adjust.trackEvent(adjustEvent);

        if (Prefs.isDebuggable(AppConfig.getContext())) {
            StringBuilder message = new StringBuilder(StringTable.decode(new byte[]{}, ""));
            message.append(eventName).append(StringTable.decode(new byte[]{}, ""));
            message.append(adjustToken).append(StringTable.decode(new byte[]{}, ""));
            message.append(revenue).append(StringTable.decode(new byte[]{}, ""));
            message.append(currency).append(StringTable.decode(new byte[]{}, "")).append(orderId);
        }

        return true;
    }

    public static void onResume() {
        // Forwards activity resume to Adjust for session tracking and pairs with onPause.
        Adjust.onResume();
    }

    public static void onPause() {
        Adjust.onPause();
    }

    public static String getStoredAttribution() {
        // Returns "" when nothing has been stored under this key.
        return AttributionPrefs.getString(AppConfig.getContext(),
                StringTable.decode(new byte[]{}, ""), "");
    }

    public static String getSavedNetwork() {
        return AttributionPrefs.getString(AppConfig.getContext(),
                StringTable.decode(new byte[]{}, ""), "");
    }

    /**
     * Returns true for an empty network, for a network in blockedNetworks, or when the device
     * locale is in excludedLocales. So a network not on the list is still treated as blocked on an
     * excluded locale.
     */
    private static boolean isBlockedNetwork(String network) {
        if (TextUtils.isEmpty(network)) {
            return true;
        }
    
        // Lowercasing makes the match case-insensitive, which works only if the set entries are
        // lowercase.
        String normalizedNetwork = network.toLowerCase();
    
        // The emptiness check fills the set on the first call only, and later calls reuse it.
        if (blockedNetworks.isEmpty()) {
            blockedNetworks.add(StringTable.decode(new byte[]{}, ""));
            blockedNetworks.add(StringTable.decode(new byte[]{}, ""));
            blockedNetworks.add(StringTable.decode(new byte[]{}, ""));
            blockedNetworks.add(StringTable.decode(new byte[]{}, ""));
            blockedNetworks.add(StringTable.decode(new byte[]{}, ""));
            blockedNetworks.add(StringTable.decode(new byte[]{}, ""));
            blockedNetworks.add(StringTable.decode(new byte[]{}, ""));
            blockedNetworks.add(StringTable.decode(new byte[]{}, ""));
            blockedNetworks.add(StringTable.decode(new byte[]{}, ""));
            blockedNetworks.add(StringTable.decode(new byte[]{}, ""));
        }

        boolean isInNetworkBlockList = blockedNetworks.contains(normalizedNetwork);
        if (isInNetworkBlockList) {
            return true;
        }
    
        if (excludedLocales.isEmpty()) {
            excludedLocales.add(StringTable.decode(new byte[]{}, ""));
            excludedLocales.add(StringTable.decode(new byte[]{}, ""));
            excludedLocales.add(StringTable.decode(new byte[]{}, ""));
            excludedLocales.add(StringTable.decode(new byte[]{}, ""));
            excludedLocales.add(StringTable.decode(new byte[]{}, ""));
        }
   
        // Reached only by networks that are not on the list. An empty locale string counts as not
        // blocked.
        String locale = getLocale(AppConfig.getContext());
        if (!TextUtils.isEmpty(locale)) {
            return excludedLocales.contains(locale.toLowerCase());
        }

        return false;
    }

    /**
     * Reads the configuration locale's string form, swaps one substring for another, then splits
     * the result. String.split treats its argument as a regular expression. When the split gives
     * more than two parts, only the first two are joined back with a separator. Fewer parts leave
     * the replaced string unchanged.
     */
    public static String getLocale(Context context) {
        String lang = context.getResources().getConfiguration().locale.toString();
        if (!TextUtils.isEmpty(lang)) {
            lang = lang.replace(StringTable.decode(new byte[]{}, ""), StringTable.decode(new byte[]{}, ""));
            String[] langs = lang.split(StringTable.decode(new byte[]{}, ""));
            if (langs.length > 2) {
                lang = langs[0] + StringTable.decode(new byte[]{}, "") + langs[1];
            }
        }
        return lang;
    }

    public static String resolveChannel() {
        // A cached channel short-circuits everything, so once a channel is stored it never
        // changes.
        String cachedChannel = AttributionPrefs.getString(AppConfig.getContext(),
                StringTable.decode(new byte[]{}, ""),
                "");
        if (!TextUtils.isEmpty(cachedChannel)) {
            return cachedChannel;
        }

        // Starts as the empty cached value, which is what gets returned if an exception stops the
        // lookup before any assignment.
        String channel = cachedChannel;

        // Keywords looked for in the attribution creative, first match wins
        String[] channels = new String[]{
                StringTable.decode(new byte[]{}, ""), StringTable.decode(new byte[]{}, ""),
                StringTable.decode(new byte[]{}, ""), StringTable.decode(new byte[]{}, ""),
                StringTable.decode(new byte[]{}, ""), StringTable.decode(new byte[]{}, ""),
                StringTable.decode(new byte[]{}, ""), StringTable.decode(new byte[]{}, ""),
                StringTable.decode(new byte[]{}, ""), StringTable.decode(new byte[]{}, ""),
                StringTable.decode(new byte[]{}, ""), StringTable.decode(new byte[]{}, ""),
                StringTable.decode(new byte[]{}, ""), StringTable.decode(new byte[]{}, ""),
                StringTable.decode(new byte[]{}, ""), StringTable.decode(new byte[]{}, ""),
                StringTable.decode(new byte[]{}, ""), StringTable.decode(new byte[]{}, ""),
                StringTable.decode(new byte[]{}, ""), StringTable.decode(new byte[]{}, ""),
                StringTable.decode(new byte[]{}, ""), StringTable.decode(new byte[]{}, ""),
                StringTable.decode(new byte[]{}, ""), StringTable.decode(new byte[]{}, ""),
                StringTable.decode(new byte[]{}, ""), StringTable.decode(new byte[]{}, ""),
                StringTable.decode(new byte[]{}, ""), StringTable.decode(new byte[]{}, ""),
                StringTable.decode(new byte[]{}, ""), StringTable.decode(new byte[]{}, ""),
                StringTable.decode(new byte[]{}, ""), StringTable.decode(new byte[]{}, ""),
                StringTable.decode(new byte[]{}, ""), StringTable.decode(new byte[]{}, ""),
                StringTable.decode(new byte[]{}, ""), StringTable.decode(new byte[]{}, ""),
                StringTable.decode(new byte[]{}, ""), StringTable.decode(new byte[]{}, ""),
                StringTable.decode(new byte[]{}, ""), StringTable.decode(new byte[]{}, ""),
                StringTable.decode(new byte[]{}, ""), StringTable.decode(new byte[]{}, ""),
                StringTable.decode(new byte[]{}, ""), StringTable.decode(new byte[]{}, ""),
                StringTable.decode(new byte[]{}, ""), StringTable.decode(new byte[]{}, ""),
                StringTable.decode(new byte[]{}, ""),
                StringTable.decode(new byte[]{}, ""),
                StringTable.decode(new byte[]{}, ""), StringTable.decode(new byte[]{}, ""),
                StringTable.decode(new byte[]{}, ""), StringTable.decode(new byte[]{}, ""),
                StringTable.decode(new byte[]{}, ""), StringTable.decode(new byte[]{}, ""),
                StringTable.decode(new byte[]{}, ""),
                StringTable.decode(new byte[]{}, ""),
                StringTable.decode(new byte[]{}, ""),
                StringTable.decode(new byte[]{}, ""),
                StringTable.decode(new byte[]{}, ""),
                StringTable.decode(new byte[]{}, ""),
                StringTable.decode(new byte[]{}, "")};

        try {
            // Two derivations in order: a keyword found in the creative wins, otherwise the
            // network decides.
            AdjustAttribution attribution = Adjust.getAttribution();
            if (attribution != null) {
                String creative = attribution.creative;
                if (!TextUtils.isEmpty(creative)) {
                    String creativeLower = creative.toLowerCase();
                    // Keywords are checked in array order against the lowercased creative, and the
                    // first contained keyword is taken. A keyword that appears inside a later one
                    // therefore shadows it, so order matters when editing the list.
                    for (int i = 0; i < channels.length; i++) {
                        if (creativeLower.contains(channels[i])) {
                            channel = channels[i];
                            // The matched keyword is cached, so later calls return it from the
                            // first check.
                            AttributionPrefs.putString(AppConfig.getContext(),
                                    StringTable.decode(new byte[]{}, ""), channel);
                            return channel;
                        }
                    }
                }

                String network = attribution.network;
                if (!TextUtils.isEmpty(network)) {
                    String networkLower = network.toLowerCase();
                    // A network containing any of the three substrings gets one label and every
                    // other non-empty network gets another. Both results are cached.
                    if (networkLower.contains(StringTable.decode(new byte[]{}, "")) || networkLower.contains(StringTable.decode(new byte[]{}, "")) || networkLower.contains(StringTable.decode(new byte[]{}, ""))) {
                        channel = StringTable.decode(new byte[]{}, "");
                    } else {
                        channel = StringTable.decode(new byte[]{}, "");
                    }
                    AttributionPrefs.putString(AppConfig.getContext(),
                            StringTable.decode(new byte[]{}, ""), channel);
                } else {
                    // An empty network gives a default label that is not cached, so a later call
                    // can still derive a real channel once attribution arrives.
                    channel = StringTable.decode(new byte[]{}, "");
                }
            } else {
                // Without attribution the default is returned uncached, for the same reason.
                channel = StringTable.decode(new byte[]{}, "");
            }
        } catch (Exception e) {
        }

        // When an exception is swallowed, this returns whatever channel held at that moment, often
        // the empty initial value.
        return channel;
    }

    public static boolean trackRevenueQuiet(String eventName, double revenue, String currency) {
        // Same as trackRevenue, but an unknown name produces no log output.
        return trackRevenueWithOrderQuiet(eventName, revenue, currency, null);
    }

    public static boolean trackRevenueWithOrderQuiet(String eventName, double revenue, String currency, String orderId) {
        // Same lookup and send as trackRevenueWithOrder, except the unknown-name branch writes
        // nothing to the log.
        if (AppConfig.getEventTokens().containsKey(eventName)) {
            return sendEvent(eventName, AppConfig.getEventTokens().get(eventName), revenue, currency, orderId);
        } else {
            String message = StringTable.decode(new byte[]{}, "") + eventName;
            return false;
        }
    }

    public static String getAttributionJson() {
        // Returns "" when Adjust has no attribution yet or the JSON building throws. Otherwise it
        // returns a JSON string of all attribution fields.
        try {
            AdjustAttribution attribution = Adjust.getAttribution();
            if (attribution != null) {
                JSONObject json = new JSONObject();
                AttributionPrefs.putJsonString(json, StringTable.decode(new byte[]{}, ""), attribution.trackerToken);
                AttributionPrefs.putJsonString(json, StringTable.decode(new byte[]{}, ""), attribution.trackerName);
                AttributionPrefs.putJsonString(json, StringTable.decode(new byte[]{}, ""), attribution.network);
                AttributionPrefs.putJsonString(json, StringTable.decode(new byte[]{}, ""), attribution.campaign);
                AttributionPrefs.putJsonString(json, StringTable.decode(new byte[]{}, ""), attribution.adgroup);
                AttributionPrefs.putJsonString(json, StringTable.decode(new byte[]{}, ""), attribution.creative);
                AttributionPrefs.putJsonString(json, StringTable.decode(new byte[]{}, ""), attribution.clickLabel);
                AttributionPrefs.putJsonString(json, StringTable.decode(new byte[]{}, ""), attribution.adid);
                AttributionPrefs.putJsonString(json, StringTable.decode(new byte[]{}, ""), attribution.costType);
                // costAmount goes through putJsonValue because it is not a String.
                AttributionPrefs.putJsonValue(json, StringTable.decode(new byte[]{}, ""), attribution.costAmount);
                AttributionPrefs.putJsonString(json, StringTable.decode(new byte[]{}, ""), attribution.costCurrency);
                AttributionPrefs.putJsonString(json, StringTable.decode(new byte[]{}, ""), attribution.fbInstallReferrer);

                return json.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean trackEventQuiet(String eventToken) {
        // Quiet counterpart of trackEvent: the token argument is looked up as a name, with no
        // revenue and no log on a miss.
        return trackRevenueWithOrderQuiet(eventToken, -1, null, null);
    }
}
