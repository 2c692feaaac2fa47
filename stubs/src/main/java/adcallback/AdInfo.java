// Stand-in for the AdColony-like SDK's ad info under its interstitial package's name (the same type as admodel.AdInfo).
package adcallback;

public class AdInfo extends admodel.AdInfo {
    public AdInfo(String id, double ecpm) {
        super(id, ecpm);
    }
}
