/*
 * Keeps an in-house unit's load and show state in two flags and its creative as a parsed
 * JSONObject. Loading completes synchronously: loadAd records the listener, sets loaded and calls
 * onAdLoaded at once, and preload and reload repeat that with the last listener. Readiness lasts
 * until markShown sets showing; only setShowing(false) makes the item ready again, since nothing
 * clears loaded. The creative getters read named keys and fall back to the JSON defaults when a
 * key or the whole payload is missing.
 */
package adbase;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

/** One in-house ad unit of a priced list: its id, price and creative (the JSON payload), and its load and show state. */
public abstract class AdItem {
    private String adId;
    private int priority;
    private int weight;
    private String extraData;
    private int proxyPort;
    private double price;
    private JSONObject creative = new JSONObject();
    private AdEventListener adListener;
    private boolean loaded;
    private boolean showing;

    /**
     * Both arguments are ignored; every field keeps its default until the setters run.
     */
    public AdItem(Context context, String type) {
    }

    public abstract boolean canShow();

    public abstract void showAd(Activity activity, String placement);

    public void loadAd(AdEventListener listener) {
        adListener = listener;
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    /**
     * Before any loadAd the remembered listener is null, so this only sets loaded and notifies no
     * one.
     */
    public void preload() {
        loadAd(adListener);
    }

    public void reload() {
        loadAd(adListener);
    }

    public boolean isReady() {
        return loaded && !showing;
    }

    /**
     * Always false, since loadAd finishes before it returns.
     */
    public boolean isLoading() {
        return false;
    }

    public boolean needsReloadAfterShow() {
        return true;
    }

    public void markShown() {
        showing = true;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public AdEventListener getAdListener() {
        return adListener;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setProxyPort(int proxyPort) {
        this.proxyPort = proxyPort;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * A payload that fails to parse, null included, replaces any earlier creative with an empty
     * one rather than keeping it; e.g. a payload whose only key is title, set to A, gives
     * getTitle() A, getCheckTime() 0 and getLayoutMode() 1.
     */
    public void setPayload(String payload) {
        try {
            creative = new JSONObject(payload);
        } catch (Exception e) {
            creative = new JSONObject();
        }
    }

    public String getTitle() {
        return creative.optString("title");
    }

    public String getDescription() {
        return creative.optString("description");
    }

    public String getVideoUrl() {
        return creative.optString("videoUrl");
    }

    public int getCheckTime() {
        return creative.optInt("checkTime");
    }

    public int getLayoutMode() {
        // Defaults to 1, not 0, when the key is absent.
        return creative.optInt("layoutMode", 1);
    }
}
