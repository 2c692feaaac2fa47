// Stand-in for the AdColony-like SDK's error under its interstitial package's name (the same type as admodel.AdError2).
package adcallback;

public class AdError2 extends admodel.AdError2 {
    public AdError2(int code, String message) {
        super(code, message);
    }
}
