/*
 * Each callback names the LoadCall it reports on, so one listener can serve several.
 */
package load;

public interface LoadListener {
    void onLoaded(LoadCall loader, AdResult ad);

    void onFailed(LoadCall loader, int resultCode, String resultDesc);

    void onError(LoadCall loader, Throwable e, AdResult ad);
}
