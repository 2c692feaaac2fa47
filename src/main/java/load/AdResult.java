package load;

import sg.bigo.ads.api.InterstitialAd;

/** The ad a request filled for its placement, ready to show. */
public class AdResult {
    private final String placement;
    private final InterstitialAd ad;

    public AdResult(String placement, InterstitialAd ad) {
        this.placement = placement;
        this.ad = ad;
    }

    public String getPlacement() { return placement; }

    public void show() { ad.show(); }
}
