/*
 * OfferWallManager calls onLoad when offers load for a placement and onShow when they are shown.
 */
package offerwall;

public interface StatusListener {
    void onShow(String placement);

    void onLoad(String placement);
}
