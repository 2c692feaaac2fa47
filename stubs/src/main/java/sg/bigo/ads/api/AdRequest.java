// Stand-in for the Bigo Ads SDK's ad request: the stand-in fills any slot, so it keeps none.
package sg.bigo.ads.api;

public class AdRequest {
}
