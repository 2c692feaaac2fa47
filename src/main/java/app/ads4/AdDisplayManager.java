/*
 * Keeps one shared, ordered list of ad placements built from configuration, shows the first ready
 * one on request, and forwards placement events to a single outside listener. loadAds and
 * loadAdsFromArray rebuild the list from map or JSON entries. Either one falls back to a single
 * default placement when its input is null or empty or the build throws, then preloads each
 * placement if the network is up. Each placement reports through internalListener, which forwards
 * events outward and, on close, reloads the list when the last showAd set hasPending. With an
 * empty list, showAd and isAdAvailable use AdManager's rewarded ad instead.
 */
package app.ads4;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import adapi.AdBase;
import adapi.AdEventListener;
import ads.AdManager;
import app.device.NetworkUtils;
import app.prefs.AppHolder;
import placement.AdPlacementImpl;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdDisplayManager {
    /**
     * Created on the first getInstance call and never replaced afterwards by the code here.
     */
    private static AdDisplayManager instance = null;
    private final String tag = KeyStyleDecoder.KeyStyleDecoder.decode(new byte[]{}, "");
    /**
     * May be null; every forward in internalListener checks it first, so events with no listener
     * set are dropped.
     */
    private AdEventListener listener = null;
    /**
     * Attached to every placement that the loaders and resetAds create, so all placement events
     * pass through here.
     */
    private AdEventListener internalListener = null;
    /**
     * Order is the configuration order, and showAd gives earlier entries precedence; the
     * constructor creates it and nothing here assigns null.
     */
    private List<AdBase> adPlacements = null;
    /**
     * Set by showAd when it decided the placements need reloading, and read on each ad close; it
     * stays set until the next showAd call with a non-empty list.
     */
    private boolean hasPending = false;

    private boolean isConnected() {
        return NetworkUtils.isNetworkConnected(AppHolder.getApplication());
    }

    private AdDisplayManager() {
        this.adPlacements = new ArrayList<>();
        this.internalListener = new AdEventListener() {
            @Override
            public void onAdLoaded(AdBase adBase) {
                // The listener is read at event time, so a listener set after the placements were
                // built still gets events.
                if (AdDisplayManager.this.getListener() != null) {
                    AdDisplayManager.this.getListener().onAdLoaded(adBase);
                }
            }

            @Override
            public void onAdClosed(AdBase adBase) {
                if (AdDisplayManager.this.getListener() != null) {
                    AdDisplayManager.this.getListener().onAdClosed(adBase);
                }
                // Runs after the outside listener has seen the close, so any reload it starts
                // comes after that callback.
                AdDisplayManager.this.dispatchPending();
            }

            @Override
            public void onAdShown(AdBase adBase) {
                if (AdDisplayManager.this.getListener() != null) {
                    AdDisplayManager.this.getListener().onAdShown(adBase);
                }
            }

            @Override
            public void onAdClicked(AdBase adBase) {
                if (AdDisplayManager.this.getListener() != null) {
                    AdDisplayManager.this.getListener().onAdClicked(adBase);
                }
            }
        };
    }

    /**
     * The flag is not cleared here, so every close while it is set starts another reload pass over
     * all placements.
     */
    private void dispatchPending() {
        List<AdBase> list;
        if (!this.hasPending || (list = this.adPlacements) == null || list.size() <= 0) {
            return;
        }
        for (int i = 0; i < this.adPlacements.size(); i++) {
            this.adPlacements.get(i).reload();
        }
    }

    public static AdDisplayManager getInstance() {
        if (instance == null) {
            instance = new AdDisplayManager();
        }
        return instance;
    }

    public AdEventListener getListener() {
        return this.listener;
    }

    public void setListener(AdEventListener adEventListener) {
        this.listener = adEventListener;
    }

    /**
     * Walks placements in order and shows the first ready one. Example with three placements: if
     * the first is loading and the second is ready, the second is shown and no reload is flagged.
     * If the first is neither ready nor loading, a reload is flagged even though the second is
     * shown. If none is ready, the last index always flags a reload, so every placement is
     * reloaded.
     */
    public void showAd(Activity activity, String placement) {
        int shown;
        List<AdBase> list = this.adPlacements;
        // With no placements, the request goes to AdManager's rewarded ad; activity and placement
        // are not passed on.
        if (list == null || list.size() <= 0) {
            AdManager.getInstance().showRewardedAd();
            return;
        }
        int size = this.adPlacements.size();
        int index = 0;
        boolean reloadAll = false;
        while (true) {
            if (index >= size) {
                shown = 0;
                break;
            }
            AdBase adBase = this.adPlacements.get(index);
            if (adBase.isReady(false)) {
                // Only the last placement flags a reload when it is shown while it also reports
                // that it should refresh.
                if (adBase.shouldRefresh(false) && index == size - 1) {
                    reloadAll = true;
                }
                adBase.show(activity, placement);
                shown = 1;
                break;
            }
            // An unready placement that is not loading needs a reload; the last one flags it even
            // while loading, because no later placement can be shown.
            if (!adBase.isLoading(false) || index == size - 1) {
                reloadAll = true;
            }
            index++;
        }
        if (shown == 0) {
            KeyStyleDecoder.KeyStyleDecoder.decode(new byte[]{}, "");
        }
        // Cleared before the decision, so only this call's outcome controls whether the next close
        // triggers reloads.
        this.hasPending = false;
        if (reloadAll) {
            this.hasPending = true;
            // Every placement is reloaded and given setAutoReload(true), not only the ones that
            // failed.
            for (int i = 0; i < this.adPlacements.size(); i++) {
                this.adPlacements.get(i).reload();
                this.adPlacements.get(i).setAutoReload(true);
            }
        }
    }

    /**
     * Rebuilds the list from config maps. Only entries whose type equals the decoded constant
     * become placements, so a non-empty input with no matching type leaves the list empty, and
     * showAd then uses AdManager.
     */
    public void loadAds(List<Map<String, Object>> list) {
        KeyStyleDecoder.KeyStyleDecoder.decode(new byte[]{}, "");
        try {
            if (list != null && list.size() > 0) {
                this.adPlacements.clear();
                for (int i = 0; i < list.size(); i++) {
                    Map<String, Object> map = list.get(i);
                    String type = KeyStyleDecoder.KeyStyleDecoder.decode(new byte[]{}, "");
                    // -1 stays in place for any value that is missing or cannot be read.
                    int priority = -1;
                    int retryCount = -1;
                    // a malformed entry keeps -1 for the values it could not read
                    try {
                        // A non-String value makes the cast throw; the inner catch leaves type at
                        // its initial value and priority and retryCount at -1.
                        type = (String) map.get(KeyStyleDecoder.KeyStyleDecoder.decode(new byte[]{}, ""));
                        Object priorityValue = map.get(KeyStyleDecoder.KeyStyleDecoder.decode(new byte[]{}, ""));
                        if (priorityValue != null) {
                            String text = priorityValue.toString();
                            try {
                                // Parsed as a double and cast, so 3, "3" and "3.0" all give 3,
                                // "2.9" gives 2, and text such as "abc" keeps -1.
                                priority = (int) Double.parseDouble(text);
                            } catch (Exception ignored) {
                            }
                        }
                        Object retryValue = map.get(KeyStyleDecoder.KeyStyleDecoder.decode(new byte[]{}, ""));
                        if (retryValue != null) {
                            String text = retryValue.toString();
                            try {
                                retryCount = (int) Double.parseDouble(text);
                            } catch (Exception ignored) {
                            }
                        }
                        String message = KeyStyleDecoder.KeyStyleDecoder.decode(new byte[]{}, "") + type
                                + KeyStyleDecoder.KeyStyleDecoder.decode(new byte[]{}, "") + priority
                                + KeyStyleDecoder.KeyStyleDecoder.decode(new byte[]{}, "") + retryCount;
                    } catch (Exception ignored) {
                    }
                    // TextUtils.equals compares by content and accepts nulls without throwing.
                    if (TextUtils.equals(type, KeyStyleDecoder.KeyStyleDecoder.decode(new byte[]{}, ""))) {
                        AdPlacementImpl adPlacementImpl = new AdPlacementImpl(AppHolder.getApplication(), type);
                        adPlacementImpl.setPriority(priority);
                        adPlacementImpl.setRetryCount(retryCount);
                        adPlacementImpl.setListener(this.internalListener);
                        this.adPlacements.add(adPlacementImpl);
                    }
                }
            } else {
                // A null or empty input gives one default placement with no priority or retry
                // count set.
                this.adPlacements.clear();
                AdBase adBase = new AdPlacementImpl(AppHolder.getApplication(), KeyStyleDecoder.KeyStyleDecoder.decode(new byte[]{}, ""));
                adBase.setListener(this.internalListener);
                this.adPlacements.add(adBase);
            }
        } catch (Exception e) {
            // Anything thrown outside the per-entry try discards the partly built list and leaves
            // only the default placement.
            this.adPlacements.clear();
            AdBase adBase = new AdPlacementImpl(AppHolder.getApplication(), KeyStyleDecoder.KeyStyleDecoder.decode(new byte[]{}, ""));
            adBase.setListener(this.internalListener);
            this.adPlacements.add(adBase);
        }
        // When offline, preload is skipped and placements stay unloaded until something reloads
        // them.
        if (isConnected()) {
            List<AdBase> list2 = this.adPlacements;
            if (list2 != null && list2.size() > 0) {
                for (int i = 0; i < this.adPlacements.size(); i++) {
                    this.adPlacements.get(i).preload();
                }
            }
        }
    }

    /**
     * Same flow as loadAds, but entries come from a JSONArray. optJSONObject gives null for a
     * non-object entry, so opt throws inside the inner try and that entry keeps its defaults.
     */
    public void loadAdsFromArray(JSONArray jSONArray) {
        KeyStyleDecoder.KeyStyleDecoder.decode(new byte[]{}, "");
        try {
            if (jSONArray != null && jSONArray.length() > 0) {
                this.adPlacements.clear();
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.optJSONObject(i);
                    String type = KeyStyleDecoder.KeyStyleDecoder.decode(new byte[]{}, "");
                    int priority = -1;
                    int retryCount = -1;
                    // a malformed entry keeps -1 for the values it could not read
                    try {
                        Object typeValue = jSONObject.opt(KeyStyleDecoder.KeyStyleDecoder.decode(new byte[]{}, ""));
                        if (typeValue != null) {
                            // Uses toString rather than a cast, so a non-string type value is
                            // compared as text instead of failing.
                            type = typeValue.toString();
                        }
                        Object priorityValue = jSONObject.opt(KeyStyleDecoder.KeyStyleDecoder.decode(new byte[]{}, ""));
                        if (priorityValue != null) {
                            String text = priorityValue.toString();
                            try {
                                priority = (int) Double.parseDouble(text);
                            } catch (Exception ignored) {
                            }
                        }
                        Object retryValue = jSONObject.opt(KeyStyleDecoder.KeyStyleDecoder.decode(new byte[]{}, ""));
                        if (retryValue != null) {
                            String text = retryValue.toString();
                            try {
                                retryCount = (int) Double.parseDouble(text);
                            } catch (Exception ignored) {
                            }
                        }
                        new StringBuilder().append(KeyStyleDecoder.KeyStyleDecoder.decode(new byte[]{}, ""))
                                .append(type).append(KeyStyleDecoder.KeyStyleDecoder.decode(new byte[]{}, ""))
                                .append(priority).append(KeyStyleDecoder.KeyStyleDecoder.decode(new byte[]{}, ""))
                                .append(retryCount).toString();
                    } catch (Exception ignored) {
                    }
                    if (TextUtils.equals(type, KeyStyleDecoder.KeyStyleDecoder.decode(new byte[]{}, ""))) {
                        AdPlacementImpl adPlacementImpl = new AdPlacementImpl(AppHolder.getApplication(), type);
                        adPlacementImpl.setPriority(priority);
                        adPlacementImpl.setRetryCount(retryCount);
                        adPlacementImpl.setListener(this.internalListener);
                        this.adPlacements.add(adPlacementImpl);
                    }
                }
            } else {
                this.adPlacements.clear();
                AdBase adBase = new AdPlacementImpl(AppHolder.getApplication(), KeyStyleDecoder.KeyStyleDecoder.decode(new byte[]{}, ""));
                adBase.setListener(this.internalListener);
                this.adPlacements.add(adBase);
            }
        } catch (Exception e) {
            this.adPlacements.clear();
            AdBase adBase = new AdPlacementImpl(AppHolder.getApplication(), KeyStyleDecoder.KeyStyleDecoder.decode(new byte[]{}, ""));
            adBase.setListener(this.internalListener);
            this.adPlacements.add(adBase);
        }
        if (isConnected()) {
            List<AdBase> list = this.adPlacements;
            if (list != null && list.size() > 0) {
                for (int i = 0; i < this.adPlacements.size(); i++) {
                    this.adPlacements.get(i).preload();
                }
            }
        }
    }

    /**
     * Returns true at the first placement reporting available, and checks later ones only while
     * earlier ones are not.
     */
    public boolean isAdAvailable(String placement) {
        List<AdBase> list = this.adPlacements;
        boolean available = false;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < this.adPlacements.size(); i++) {
                available = this.adPlacements.get(i).isAvailable();
                if (available) {
                    break;
                }
            }
        } else {
            // With no placements, availability is whatever AdManager reports for its rewarded ad.
            available = AdManager.getInstance().isRewardReady();
        }
        return available;
    }

    /**
     * Replaces the list with the single default placement; unlike the loaders, it does not
     * preload, whatever the network state.
     */
    public void resetAds() {
        this.adPlacements.clear();
        AdBase adBase = new AdPlacementImpl(AppHolder.getApplication(), KeyStyleDecoder.KeyStyleDecoder.decode(new byte[]{}, ""));
        adBase.setListener(this.internalListener);
        this.adPlacements.add(adBase);
    }
}
