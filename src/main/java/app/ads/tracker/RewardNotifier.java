/*
 * Singleton holding one RewardListener; setting a listener replaces the earlier one, and reward()
 * calls it with the placement or does nothing while none is set.
 */
package app.ads.tracker;

import offerwall.RewardListener;

/** Hands the offer wall's credited rewards to the game's reward listener. */
public class RewardNotifier {
    private static final RewardNotifier instance = new RewardNotifier();
    private RewardListener rewardListener;

    public static RewardNotifier getInstance() { return instance; }

    public void setRewardListener(RewardListener rewardListener) { this.rewardListener = rewardListener; }

    public void reward(String placement) {
        if (rewardListener != null) rewardListener.onReward(placement);
    }
}
