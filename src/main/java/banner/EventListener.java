package banner;

public interface EventListener {
    void onLoaded(String adType);

    void onShown(String adType);

    void onClicked(String adType);

    void onFailed(String adType);
}
