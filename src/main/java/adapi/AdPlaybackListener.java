/*
 * Playback callbacks with no arguments and no defaults, so every implementer must supply all five.
 */
package adapi;

public interface AdPlaybackListener {
    void onAdImpression();

    void onAdClicked();

    void onAdClosed();

    void onAdFinished();

    void onAdSkipped();
}
