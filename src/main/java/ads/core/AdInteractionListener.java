/*
 * Argument-free callbacks for an ad's close and click.
 */
package ads.core;

public interface AdInteractionListener {
    void onAdClosed();
    public void onAdClicked();
}
