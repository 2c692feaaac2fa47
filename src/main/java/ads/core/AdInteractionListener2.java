package ads.core;

public interface AdInteractionListener2 {
    void onAdClosed();
    public void onAdClicked();
}
