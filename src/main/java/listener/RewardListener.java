/*
 * Callbacks for the three stages of a rewarded ad: shown, closed, and reward granted.
 */
package listener;

public interface RewardListener {
    void onAdShown();

    void onAdClosed();

    void onAdRewarded();
}
