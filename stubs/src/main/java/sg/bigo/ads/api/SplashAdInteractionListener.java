// Stand-in for the Bigo Ads SDK's splash-ad interaction listener.
package sg.bigo.ads.api;

public interface SplashAdInteractionListener extends AdInteractionListener {
    void onAdSkipped();
    void onAdFinished();
}
