/*
 * Four callbacks, opened, closed, rewarded and completed, each taking a single String.
 */
package events;

/** Receives the promo events of PromoManager, each with its event JSON. */
public interface EventListener {
    void onOpened(String event);

    void onClosed(String event);

    void onRewarded(String event);

    void onCompleted(String event);
}
