/*
 * Wraps one AdColony interstitial for a unit. loadAd marks the unit loading and asks the SDK; the
 * SDK's callbacks to this holder clear that flag and then either copy the eCPM into the unit
 * before onFilled or pass the error to onFailed. AdListener here is the imported adcallback
 * interface, which shadows adapi's own.
 */
package adapi;

import adcallback.AdError2;
import adcallback.AdInfo;
import adcallback.AdListener;
import com.newbmobi.adcolony.sdk.ads.interstitial.InterstitialAd2;

/**
 * Holds one ad unit's AdColony SDK (com.newbmobi.adcolony) interstitial of the unit's id, its load state and
 * price; the unit hears the load and each show event.
 */
public abstract class AdColonyAdHolder implements AdListener {
    private final Ad unit;
    private final InterstitialAd2 ad;

    protected AdColonyAdHolder(Ad unit) {
        this.unit = unit;
        ad = new InterstitialAd2.InterstitialAdBuilder().setPlacementId(unit.getAdId()).setListener(this).build();
    }

    /** The load has filled, at the price the unit now holds. */
    protected void onFilled() {
    }

    /** The load has failed. */
    protected void onFailed(AdError2 error) {
    }

    /**
     * Does not check whether a load already runs; each call asks the SDK again.
     */
    public void loadAd() {
        unit.setLoading(true);
        ad.load();
    }

    /**
     * Asks the SDK object, not the unit's flags.
     */
    public boolean isAdReady() { return ad.isReady(); }

    public void showAd() { ad.show(); }

    @Override
    public void onAdLoaded(AdInfo info) {
        unit.setLoading(false);
        // Set before onFilled so the hook can read the new price from the unit.
        unit.setEcpm(info.getEcpm());
        onFilled();
    }

    @Override
    public void onAdLoadFailed(AdError2 error) {
        unit.setLoading(false);
        onFailed(error);
    }
}
