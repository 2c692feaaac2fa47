/*
 * Takes the placement whose offer earned a reward.
 */
package offerwall;

public interface RewardListener {
    void onReward(String placement);
}
