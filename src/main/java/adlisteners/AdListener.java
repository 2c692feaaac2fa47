/*
 * Callbacks for a show request, noting whether it fell back, and for an Ad's load, close or failed
 * show.
 */
package adlisteners;

import adapi.Ad;

public interface AdListener {
    void onShowRequested(boolean fallback);

    void onAdLoaded(Ad ad);

    void onAdClosed(Ad ad);

    void onAdShowFailed(Ad ad);
}
