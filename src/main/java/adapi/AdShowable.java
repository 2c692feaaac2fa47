/*
 * Lets a self-showing unit serve callers that pass an activity and placement: the two-argument
 * show drops both and calls show(). adUnitId is a separate field from the constructor's adId,
 * which getId returns. setEventListener overloads Ad's by parameter type, so only an
 * AdInteractionListener argument lands in this class's field.
 */
package adapi;

import android.app.Activity;
import android.content.Context;

/** An ad unit that shows itself (banner, native, interstitial), reporting to an AdInteractionListener. */
public abstract class AdShowable extends Ad {
    private AdInteractionListener interactionListener;
    private String adUnitId = "";

    public AdShowable(Context context, String adId) {
        super(context, adId);
    }

    public abstract void show();

    @Override
    public void show(Activity activity, String placement) { show(); }

    public boolean canShow(boolean loadIfNot) { return isReady(loadIfNot); }

    public String getId() { return getAdId(); }

    public String getAdUnitId() { return adUnitId; }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public AdInteractionListener getInteractionListener() { return interactionListener; }

    public void setEventListener(AdInteractionListener interactionListener) { this.interactionListener = interactionListener; }

    /**
     * Does nothing at this level.
     */
    public void destroy() {
    }
}
