/*
 * Callback contract for SDK initialization results, delivered per app id.
 */
package ads.listener;

public interface AdSlotListener {
    public void onReady();

    public void onFailed(int adType, String msg);
}
