package app.promo;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adsdk.AdUtils;
import app.track2.Tracker;
import events.EventListener;
import StringDecoder.StringDecoder;

/**
 * Manages promotional content display and interactions.
 *
 * This class is responsible for:
 * - Loading promotional data from configuration
 * - Managing promotional content lifecycle
 * - Displaying promotional popups at specified positions
 * - Tracking user interactions with promotions
 * - Reporting analytics for promotional events
 */
public class PromoManager {
    /**
     * Singleton instance of the PromoManager.
     */
    private static final PromoManager INSTANCE = new PromoManager();

    /**
     * Map of promotional popups indexed by their promo ID.
     */
    private Map<String, PromoPopup> promos = new HashMap<>();

    /**
     * Map of windowed dialogs indexed by their promo ID.
     */
    private Map<String, PromoDialog> dialogs = new HashMap<>();

    /**
     * Event listener for promotional events.
     */
    private EventListener listener;

    /**
     * Private constructor to enforce singleton pattern.
     */
    private PromoManager() {
    }

    /**
     * Removes the dialog associated with the specified promotional content.
     *
     * If the promotional content is associated with a windowed dialog,
     * the dialog is removed from the dialogs map.
     *
     * @param promoId The ID of the promotional content whose dialog should be removed
     */
    private void removeDialog(String promoId) {
        PromoPopup promo = findPromo(promoId);
        if (promo != null
                && TextUtils.equals(promo.promo.actionType,
                StringDecoder.decode(new byte[]{}, ""))) {
            dialogs.remove(promo.promo.promoId);
        }
    }

    /**
     * Finds a promotional popup with the specified ID.
     *
     * @param promoId The ID of the promotional content to find
     * @return The promotional popup with the specified ID, or null if not found
     */
    private PromoPopup findPromo(String promoId) {
        if (promos.containsKey(promoId)) {
            return promos.get(promoId);
        }
        return null;
    }

    /**
     * Builds a JSON string containing event information for a promotion.
     *
     * @param promo  The promotional data
     * @param action The action performed on the promotion
     * @return A JSON string representing the event
     */
    private String
    buildEventJson(PromoData promo, String action) {
        if (promo != null) {
            try {
                JSONObject event = new JSONObject();
                event.putOpt(StringDecoder.decode(new byte[]{}, ""), promo.promoId);
                event.putOpt(StringDecoder.decode(new byte[]{}, ""),
                        StringDecoder.decode(new byte[]{}, ""));
                event.putOpt(StringDecoder.decode(new byte[]{}, ""),
                        promo.actionType);
                event.putOpt(StringDecoder.decode(new byte[]{}, ""), action);
                return event.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * Reports promotional activity to analytics.
     *
     * It includes information about the promotion, such as IDs, URLs, and image data.
     *
     * @param promoPopup The promotional popup
     * @param action     The action performed
     */
    private void reportPromo(PromoPopup promoPopup, String action) {
        // Get image information
        String imageUrl = promoPopup.getImageUrl();
        String imageHash = "";
        if (!TextUtils.isEmpty(imageUrl)) {
            imageHash = Integer.toString(imageUrl.hashCode());
        }

        // Get URL information
        String url = promoPopup.promo.url;
        String urlHash = "";
        if (!TextUtils.isEmpty(url)) {
            urlHash = Integer.toString(url.hashCode());
        }

        // Send event log
        sendEventLog(action, StringDecoder.decode(new byte[]{}, ""),
                0, "",
                "",
                StringDecoder.decode(new byte[]{}, ""),
                promoPopup.promo.promoId, imageHash, imageUrl, urlHash, url);
    }

    /**
     * Creates a windowed dialog for the specified promotional content.
     *
     * If the promotional content has the dialog action type and no dialog exists yet,
     * a windowed dialog is created and associated with the promotional content.
     *
     * @param activity The activity context for creating the dialog
     * @param promoId  The ID of the promotional content to create a dialog for
     */
    private void createDialog(Activity activity, String promoId) {
        PromoPopup promo = findPromo(promoId);
        if (promo != null
                && TextUtils.equals(promo.promo.actionType,
                StringDecoder.decode(new byte[]{}, ""))
                && !dialogs.containsKey(promo.promo.promoId)) {
            dialogs.put(promo.promo.promoId,
                    new PromoDialog(activity, promo.promo));
        }
    }

    /**
     * Sends an event log to the analytics system.
     */
    private void sendEventLog(String category,
                              String eventType,
                              double value,
                              String action,
                              String label,
                              String height,
                              String promoId,
                              String imageHash,
                              String imageUrl,
                              String urlHash,
                              String url) {
        try {
            JSONObject eventLog = new JSONObject();
            JSONObject attributes = new JSONObject();
            attributes.put(StringDecoder.decode(new byte[]{}, ""), category);
            attributes.put(StringDecoder.decode(new byte[]{}, ""), eventType);
            attributes.put(StringDecoder.decode(new byte[]{}, ""), action);
            attributes.put(StringDecoder.decode(new byte[]{}, ""), label);
            attributes.put(StringDecoder.decode(new byte[]{}, ""), height);
            attributes.put(StringDecoder.decode(new byte[]{}, ""),
                    promoId);
            attributes.put(StringDecoder.decode(new byte[]{}, ""), value);
            attributes.put(StringDecoder.decode(new byte[]{}, ""), imageHash);
            attributes.put(StringDecoder.decode(new byte[]{}, ""), imageUrl);
            attributes.put(StringDecoder.decode(new byte[]{}, ""),
                    urlHash);
            attributes.put(StringDecoder.decode(new byte[]{}, ""),
                    url);
            eventLog.put(StringDecoder.decode(new byte[]{}, ""),
                    StringDecoder.decode(new byte[]{}, ""));
            eventLog.put(StringDecoder.decode(new byte[]{}, ""),
                    attributes);
            Tracker.sendJsonDefault(StringDecoder.decode(new byte[]{}, ""),
                    eventLog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tracks a detailed event through the tracker.
     */
    private void trackEvent(String eventName,
                            String eventTag,
                            String eventLabel,
                            String eventClass,
                            String eventDomain,
                            double eventValue,
                            String extra1,
                            String extra2,
                            String extra3,
                            String extra4) {
        Tracker.sendDetailedEvent(eventName,
                eventTag,
                eventLabel,
                eventClass, eventDomain,
                eventValue, extra1,
                extra2,
                extra3,
                extra4);
    }

    /**
     * Returns the singleton instance of the PromoManager.
     *
     * @return The singleton instance of the PromoManager
     */
    public static PromoManager getInstance() {
        return INSTANCE;
    }

    /**
     * Notifies that a promotion has been opened.
     *
     * @param promoPopup The opened promotional popup
     */
    public void notifyOpened(PromoPopup promoPopup) {
        if (listener != null && promoPopup != null && promoPopup.promo != null) {
            listener.onOpened(buildEventJson(promoPopup.promo,
                    StringDecoder.decode(new byte[]{}, "")));
        }
    }

    /**
     * Dismisses the dialog of the promotional popup with the specified ID.
     *
     * @param promoId The ID of the promotional content to dismiss
     */
    public void dismissPromo(String promoId) {
        PromoPopup promo = findPromo(promoId);
        if (promo != null) {
            promo.dismissDialog();
        }
    }

    /**
     * Loads promotional data from a configuration string.
     *
     * This method parses a JSON string containing an array of promotional items
     * and creates or updates promotional content accordingly.
     *
     * @param config The JSON string containing promotional data
     */
    public void loadConfig(String config) {
        if (AdUtils.isDebuggable(AdUtils.getApplication())) {
            StringDecoder.decode(new byte[]{}, "");
        }

        try {
            // Parse configuration
            JSONObject root = new JSONObject(config)
                    .optJSONObject(StringDecoder.decode(new byte[]{},
                            ""));
            if (root != null) {
                JSONArray items = root.optJSONArray(StringDecoder.decode(new byte[]{}, ""));
                if (items != null) {
                    // Process each promotional item
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject promo = items.optJSONObject(i);
                        if (promo != null) {
                            String promoId =
                                    promo.optString(StringDecoder.decode(new byte[]{},
                                            ""));
                            if (!TextUtils.isEmpty(promoId)) {
                                // Find existing promo or create new one
                                PromoPopup promoPopup = findPromo(promoId);
                                if (promoPopup == null) {
                                    promoPopup = new PromoPopup();
                                    promos.put(promoId, promoPopup);
                                }

                                // Parse promo data
                                String title = promo.optString(StringDecoder.decode(new byte[]{},
                                        ""), "");
                                String imageUrl =
                                        promo.optString(StringDecoder.decode(new byte[]{},
                                                ""), "");
                                String actionType = promo.optString(StringDecoder.decode(new byte[]{},
                                        ""));
                                String text =
                                        promo.optString(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                                String url =
                                        promo.optString(StringDecoder.decode(new byte[]{},
                                                ""), "");

                                // Replace variables in URL
                                if (!TextUtils.isEmpty(url)) {
                                    url = url.replace(StringDecoder.decode(new byte[]{},
                                                    ""), Tracker.getStoredId())
                                            .replace
                                                    (StringDecoder.decode(new byte[]{}, ""), Tracker.getStoredId());
                                }

                                String packageName =
                                        promo.optString(StringDecoder.decode(new byte[]{},
                                                ""), "");
                                long delaySeconds =
                                        promo.optLong(StringDecoder.decode(new byte[]{},
                                                ""), -1);
                                long durationMillis =
                                        promo.optLong(StringDecoder.decode(new byte[]{},
                                                ""), -1);
                                int sortOrder =
                                        promo.optInt(StringDecoder.decode(new byte[]{},
                                                ""), -1);

                                // Update promo data
                                if (promoPopup.promo == null) {
                                    promoPopup.promo = new PromoData();
                                }
                                promoPopup.promo.promoId = promoId;
                                promoPopup.promo.title = title;
                                promoPopup.promo.imageUrl = imageUrl;
                                promoPopup.promo.actionType = actionType;
                                promoPopup.promo.text = text;
                                promoPopup.promo.url = url;
                                promoPopup.promo.packageName = packageName;
                                promoPopup.promo.delaySeconds = delaySeconds;
                                promoPopup.promo.durationMillis =
                                        durationMillis;
                                promoPopup.promo.sortOrder = sortOrder;

                                // Parse weighted images if available
                                JSONArray images = promo.optJSONArray(StringDecoder.decode(new byte[]{}, ""));
                                List<PromoData.WeightedImage> imageList =
                                        null;
                                if (images != null && images.length() > 0) {
                                    imageList = new ArrayList<>();
                                    for (int j = 0; j < images.length(); j++) {
                                        JSONObject image = images.optJSONObject(j);
                                        String itemUrl = image.optString(StringDecoder.decode(new byte[]{}, ""), "");
                                        int weight = image.optInt(StringDecoder.decode(new byte[]{}, ""));
                                        imageList.add(new PromoData.WeightedImage(itemUrl, weight));
                                    }
                                }
                                promoPopup.promo.images = imageList;

                                // Initialize or update timer
                                if (promoPopup.timer == null) {
                                    promoPopup.timer = new ImpressionTimer(AdUtils.getApplication(), promoId);
                                }

                                // Start Timer
                                if (AdUtils.isInitialized()) {
                                    promoPopup.timer.start();
                                }

                                // Configure timer settings
                                promoPopup.timer.setSortOrder(promoPopup.promo.sortOrder);
                                promoPopup.timer.setDuration((int)
                                        promoPopup.promo.durationMillis);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets the map of windowed dialogs.
     *
     * @return The map of windowed dialogs
     */
    public Map<String, PromoDialog> getDialogs() {
        return dialogs;
    }

    /**
     * Notifies that a promotion has been rewarded.
     *
     * This method tracks the event through the tracker,
     * reports the promotion event to analytics,
     * and also notifies the event listener.
     *
     * @param promoPopup The promotional popup with reward data
     */
    public void
    notifyRewarded(PromoPopup promoPopup) {
        if (promoPopup == null || promoPopup.promo == null) {
            return;
        }

        // Track the event
        trackEvent(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                promoPopup.promo.promoId,
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                0, "",
                "",
                StringDecoder.decode(new byte[]{}, ""),
                promoPopup.promo.promoId);

        // Report the promotion event
        reportPromo(promoPopup,
                StringDecoder.decode(new byte[]{}, ""));

        // Notify event listener
        if (listener != null) {
            listener.onRewarded(buildEventJson(promoPopup.promo,
                    StringDecoder.decode(new byte[]{}, "")));
        }
    }

    /**
     * Sets the event listener for promotional events.
     *
     * @param listener The event listener to set
     */
    public void setListener(EventListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the promotional popup with the specified ID at the specified position.
     *
     * @param activity The activity context for showing the popup
     * @param promoId  The ID of the promotional content to show
     * @param width    The width of the popup
     * @param height   The height of the popup
     * @param xOffset  The x-offset position of the popup
     * @param yOffset  The y-offset position of the popup
     */
    public void showPromo(Activity activity,
                          String promoId,
                          int width,
                          int height,
                          int xOffset,
                          int yOffset) {
        PromoPopup promo = findPromo(promoId);
        if (promo != null && promo.timer != null) {
            if (promo.timer.canShow()) {
                promo.show(activity,
                        width,
                        height, xOffset, yOffset);
                createDialog(activity, promoId);
            }
        }
    }

    /**
     * Notifies that a promotion has been closed.
     *
     * @param promoPopup The closed promotional popup
     */
    public void notifyClosed(PromoPopup promoPopup) {
        if (listener != null && promoPopup != null && promoPopup.promo !=
                null) {
            listener.onClosed(buildEventJson(promoPopup.promo,
                    StringDecoder.decode(new byte[]{}, "")));
        }
    }

    /**
     * Removes the promotional popup with the specified ID.
     *
     * @param promoId The ID of the promotional content to remove
     */
    public void removePromo(String promoId) {
        PromoPopup promoPopup = findPromo(promoId);
        if (promoPopup != null) {
            promoPopup.close();
            removeDialog(promoId);
        }
    }

    /**
     * Notifies that a promotion has been completed.
     *
     * This method tracks the event through the tracker,
     * reports the promotion event to analytics,
     * and also notifies the event listener.
     *
     * @param promoPopup The promotional popup that was completed
     */
    public void notifyCompleted(PromoPopup promoPopup) {
        if (promoPopup == null || promoPopup.promo == null) {
            return;
        }

        // Track the event
        trackEvent(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                promoPopup.promo.promoId,
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                0, "",
                "",
                StringDecoder.decode(new byte[]{}, ""),
                promoPopup.promo.promoId);

        // Report the promotion event
        reportPromo(promoPopup,
                StringDecoder.decode(new byte[]{}, ""));

        // Notify event listener
        if (listener != null) {
            listener.onCompleted(buildEventJson(promoPopup.promo,
                    StringDecoder.decode(new byte[]{}, "")));
        }
    }

    /**
     * Shows the dialog of the promotional popup with the specified ID.
     *
     * @param promoId The ID of the promotional content to resume
     */
    public void resumePromo(String promoId) {
        PromoPopup promo = findPromo(promoId);
        if (promo != null) {
            promo.showDialog();
        }
    }
}
