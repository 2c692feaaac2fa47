/*
 * Load callbacks typed by ad class; onError also receives the ad that failed.
 */
package ads.core;

public interface GenericLoadListener<T> {
    void onLoaded(T ad);
    void onError(T ad, int errorCode, String message);
}
