/*
 * Callbacks through which a queue item reports load, show and close.
 */
package ads;

public interface QueueAdListener {
    void onAdLoaded(QueueAd ad);

    void onAdShown(QueueAd ad);

    void onAdClosed(QueueAd ad);
}
